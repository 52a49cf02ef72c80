/*
 * Builds a new DeleteUserRepository on each get() by asking the stored provider for an API service
 * and passing it to the constructor. The provider is only read at call time, not in create().
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteUserRepository_Factory implements Factory<DeleteUserRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private DeleteUserRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeleteUserRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static DeleteUserRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DeleteUserRepository_Factory(apiServiceProvider);
  }

  public static DeleteUserRepository newInstance(ApiService apiService) {
    // A plain constructor call, so the result is never null and needs no precondition check.
    return new DeleteUserRepository(apiService);
  }
}
