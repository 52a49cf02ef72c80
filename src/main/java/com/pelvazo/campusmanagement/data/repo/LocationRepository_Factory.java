/*
 * Creates a LocationRepository for each get(), with an API service drawn from the stored provider.
 * Separate calls can receive separate repository objects, because nothing here keeps the first
 * one.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private LocationRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LocationRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LocationRepository_Factory(apiServiceProvider);
  }

  public static LocationRepository newInstance(ApiService apiService) {
    // Direct construction from an existing service. Callers that bypass get() use this to build
    // the repository without a provider.
    return new LocationRepository(apiService);
  }
}
