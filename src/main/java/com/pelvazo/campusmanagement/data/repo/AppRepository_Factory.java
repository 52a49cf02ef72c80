/*
 * Creates the app repository by constructor injection. The factory stores an API service provider,
 * and each get() pulls a service from it and builds a new repository.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private AppRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AppRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AppRepository_Factory(apiServiceProvider);
  }

  public static AppRepository newInstance(ApiService apiService) {
    // No null check is needed here, because a constructor call cannot return null.
    return new AppRepository(apiService);
  }
}
