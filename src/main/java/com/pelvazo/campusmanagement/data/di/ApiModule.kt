/*
 * Hilt bindings for the network layer. A logging interceptor feeds one OkHttp client, which backs
 * a single Retrofit ApiService whose JSON goes through Moshi with Kotlin default values honoured.
 */
package com.pelvazo.campusmanagement.data.di

import com.pelvazo.campusmanagement.data.remote.ApiService
import com.pelvazo.campusmanagement.helper.Config
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    /**
     * Unscoped, so each request for it builds a new interceptor. BODY logs the headers and full
     * bodies of each call.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * Retrofit with Moshi on Config's base URL, logging through the interceptor above.
     */
    @Provides
    @Singleton
    fun provideApiService(loggingInterceptor: HttpLoggingInterceptor): ApiService = Retrofit.Builder()
        .baseUrl(Config.BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor(loggingInterceptor).build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(ApiService::class.java)
}
