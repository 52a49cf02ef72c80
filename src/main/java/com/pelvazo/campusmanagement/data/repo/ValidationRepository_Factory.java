/*
 * Creates a ValidationRepository on every get(), using an API service read from the stored
 * provider at that moment. No instance is retained between calls inside this factory.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ValidationRepository_Factory implements Factory<ValidationRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private ValidationRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ValidationRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ValidationRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ValidationRepository_Factory(apiServiceProvider);
  }

  public static ValidationRepository newInstance(ApiService apiService) {
    // Direct construction for callers that already hold a service. A constructor call never
    // returns null, so no check is applied.
    return new ValidationRepository(apiService);
  }
}
