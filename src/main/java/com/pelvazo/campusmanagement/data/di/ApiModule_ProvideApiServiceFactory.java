/*
 * Hilt factory for the ApiService binding. get() fetches an interceptor from its provider and
 * hands it to ApiModule.provideApiService, so every call builds a new service; this class caches
 * nothing itself.
 */
package com.pelvazo.campusmanagement.data.di;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the ApiService from the logging interceptor, which is asked for on each get().
 */
public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private ApiModule_ProvideApiServiceFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(loggingInterceptorProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApiModule_ProvideApiServiceFactory(loggingInterceptorProvider);
  }

  public static ApiService provideApiService(HttpLoggingInterceptor loggingInterceptor) {
    // Throws NullPointerException if the module returns null, which ApiModule's non-null Kotlin
    // return type rules out.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiService(loggingInterceptor));
  }
}
