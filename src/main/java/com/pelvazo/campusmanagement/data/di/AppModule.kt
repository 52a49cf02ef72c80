/*
 * Hilt binding for PushNotificationRegister. It is unscoped, so every injection point gets a new
 * instance built from the application context and the injected PushyRepository.
 */
package com.pelvazo.campusmanagement.data.di

import android.content.Context
import com.pelvazo.campusmanagement.PushNotificationRegister
import com.pelvazo.campusmanagement.data.repo.PushyRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun providePushNotificationRegister(
        @ApplicationContext context: Context,
        pushyRepository: PushyRepository
    ): PushNotificationRegister = PushNotificationRegister(context, pushyRepository)
}
