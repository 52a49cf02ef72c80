/*
 * Hilt bindings for the two repositories, each a process-wide singleton. Notifications work only
 * through their DAO, while SOS combines the remote ApiService with the local sos table.
 */
package com.pelvazo.campusmanagement.data.di

import android.content.Context
import com.pelvazo.campusmanagement.data.dao.NotificationDao
import com.pelvazo.campusmanagement.data.dao.SosDao
import com.pelvazo.campusmanagement.data.remote.ApiService
import com.pelvazo.campusmanagement.data.repo.NotificationRepository
import com.pelvazo.campusmanagement.data.repo.SosRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * This is a class rather than an object, so Hilt creates an instance of the module in order to
 * call these methods.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    @Provides
    @Singleton
    fun provideNotificationRepository(
        @ApplicationContext context: Context,
        dao: NotificationDao
    ): NotificationRepository = NotificationRepository(dao)

    @Provides
    @Singleton
    fun provideSosRepository(
        @ApplicationContext context: Context,
        apiService: ApiService,
        dao: SosDao
    ): SosRepository = SosRepository(apiService, dao)
}
