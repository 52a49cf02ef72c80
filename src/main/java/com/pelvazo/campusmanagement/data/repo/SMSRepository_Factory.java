/*
 * Builds an SMSRepository on each get(), taking its single dependency, the API service, from the
 * stored provider at call time.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SMSRepository_Factory implements Factory<SMSRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private SMSRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SMSRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static SMSRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SMSRepository_Factory(apiServiceProvider);
  }

  public static SMSRepository newInstance(ApiService apiService) {
    // Callers that already hold a service can construct the repository here directly, without
    // going through get().
    return new SMSRepository(apiService);
  }
}
