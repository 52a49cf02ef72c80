/*
 * Room queries on the notifications table. Two observable reads re-run whenever the table changes
 * and return the highest id first; suspend calls insert, update and wipe rows.
 */
package com.pelvazo.campusmanagement.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pelvazo.campusmanagement.data.model.NotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    @Query("SELECT * FROM notifications ORDER BY id DESC")
    fun getNotifications(): LiveData<List<NotificationEntity>>

    /**
     * isRead is compared with 0 because Room stores a Boolean as an integer column.
     */
    @Query("SELECT * FROM notifications WHERE isRead = 0 ORDER BY id DESC")
    fun getUnreadNotifications(): Flow<List<NotificationEntity>>

    @Insert
    suspend fun insert(notification: NotificationEntity)

    @Update
    suspend fun update(notification: NotificationEntity)

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()
}
