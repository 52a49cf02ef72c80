/*
 * Room database holding the notification and SOS tables. getDatabase opens it lazily, once per
 * process, and it exposes one DAO per table.
 */
package com.pelvazo.campusmanagement.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelvazo.campusmanagement.data.dao.NotificationDao
import com.pelvazo.campusmanagement.data.dao.SosDao
import com.pelvazo.campusmanagement.data.model.NotificationEntity
import com.pelvazo.campusmanagement.data.model.SosEntity

@Database(entities = [NotificationEntity::class, SosEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    abstract fun sosDao(): SosDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database per process, shared by the Hilt graph, the push receiver and the screens.
         */
        fun getDatabase(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Second check under the lock: when two threads both saw null, only the first builds.
            // Using the application context keeps a screen's context from being held for the life
            // of the process.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "campus_database")
                .build().also { instance = it }
        }
    }
}
