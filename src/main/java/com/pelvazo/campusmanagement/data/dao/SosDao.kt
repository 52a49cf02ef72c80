package com.pelvazo.campusmanagement.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvazo.campusmanagement.data.model.SosEntity

@Dao
interface SosDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sos: SosEntity)

    @Query("DELETE FROM sos")
    suspend fun deleteSos()

    /**
     * Blocking read, so callers run it off the main thread.
     */
    @Query("SELECT * FROM sos LIMIT 1")
    fun getSos(): SosEntity?
}
