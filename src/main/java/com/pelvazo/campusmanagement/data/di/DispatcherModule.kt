/*
 * Dagger module that supplies one app-wide main-thread coroutine dispatcher, bound to the
 * unqualified CoroutineDispatcher type.
 */
package com.pelvazo.campusmanagement.data.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DispatcherModule {
    @Provides
    @Singleton
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
