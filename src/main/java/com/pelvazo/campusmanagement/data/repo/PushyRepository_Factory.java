/*
 * Builds a PushyRepository from the API service on every get(). The push notification register
 * factory takes a provider of this type as one of its inputs.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushyRepository_Factory implements Factory<PushyRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private PushyRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PushyRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PushyRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PushyRepository_Factory(apiServiceProvider);
  }

  public static PushyRepository newInstance(ApiService apiService) {
    // The constructor receives the service as given, and a constructor call never yields null, so
    // no check follows.
    return new PushyRepository(apiService);
  }
}
