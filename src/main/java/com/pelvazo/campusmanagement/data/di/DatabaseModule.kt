/*
 * Hilt bindings for storage. The database comes from AppDatabase.getDatabase, and each DAO
 * provider asks that database for its DAO. None of them is scoped here, yet getDatabase returns
 * the same instance every time, so all DAOs work on one database.
 */
package com.pelvazo.campusmanagement.data.di

import android.content.Context
import com.pelvazo.campusmanagement.data.dao.NotificationDao
import com.pelvazo.campusmanagement.data.dao.SosDao
import com.pelvazo.campusmanagement.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase = AppDatabase.getDatabase(context)

    @Provides
    fun provideNotificationDao(appDatabase: AppDatabase): NotificationDao = appDatabase.notificationDao()

    @Provides
    fun provideSosDao(appDatabase: AppDatabase): SosDao = appDatabase.sosDao()
}
