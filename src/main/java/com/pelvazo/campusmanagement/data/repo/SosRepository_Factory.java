/*
 * Builds an SosRepository by constructor injection from the API service and the SOS DAO. Each
 * get() resolves both providers, in the constructor's argument order, before constructing. The
 * repository module's provider method shown earlier is a second route to the same type.
 */
package com.pelvazo.campusmanagement.data.repo;

import com.pelvazo.campusmanagement.data.dao.SosDao;
import com.pelvazo.campusmanagement.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SosRepository_Factory implements Factory<SosRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SosDao> sosDaoProvider;

  private SosRepository_Factory(Provider<ApiService> apiServiceProvider, Provider<SosDao> sosDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sosDaoProvider = sosDaoProvider;
  }

  @Override
  public SosRepository get() {
    // The API service is resolved before the DAO, so if either provider fails, no repository is
    // created.
    return newInstance(apiServiceProvider.get(), sosDaoProvider.get());
  }

  public static SosRepository_Factory create(Provider<ApiService> apiServiceProvider, Provider<SosDao> sosDaoProvider) {
    return new SosRepository_Factory(apiServiceProvider, sosDaoProvider);
  }

  public static SosRepository newInstance(ApiService apiService, SosDao sosDao) {
    // The arguments must stay in the constructor's order: service first, then DAO.
    return new SosRepository(apiService, sosDao);
  }
}
