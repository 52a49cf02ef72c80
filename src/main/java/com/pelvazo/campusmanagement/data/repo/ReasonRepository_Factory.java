/*
 * Creates a ReasonRepository per get() call by reading an API service from the stored provider and
 * passing it to the constructor. The factory keeps no other state.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReasonRepository_Factory implements Factory<ReasonRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private ReasonRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReasonRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ReasonRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ReasonRepository_Factory(apiServiceProvider);
  }

  public static ReasonRepository newInstance(ApiService apiService) {
    // Static entry point that builds the repository from a service the caller already has.
    return new ReasonRepository(apiService);
  }
}
