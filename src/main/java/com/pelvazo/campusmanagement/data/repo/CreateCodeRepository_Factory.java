/*
 * Builds a new CreateCodeRepository on every get(), using the API service the stored provider
 * supplies at that moment. Nothing is cached inside this factory, so any sharing depends on how
 * the factory itself is used.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateCodeRepository_Factory implements Factory<CreateCodeRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private CreateCodeRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CreateCodeRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CreateCodeRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CreateCodeRepository_Factory(apiServiceProvider);
  }

  public static CreateCodeRepository newInstance(ApiService apiService) {
    // Lets other code construct the repository directly from a service it already holds, bypassing
    // the provider.
    return new CreateCodeRepository(apiService);
  }
}
