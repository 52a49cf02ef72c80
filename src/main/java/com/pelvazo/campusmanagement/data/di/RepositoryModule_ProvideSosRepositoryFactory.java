/*
 * Supplies the SOS repository from three inputs: a context, the API service and the SOS DAO. The
 * factory keeps the module instance passed to create(). On each get() it resolves the three
 * providers in that order, then calls the module's provider method on that instance. A null result
 * raises an exception instead of reaching the injection site.
 */
package com.pelvazo.campusmanagement.data.di;

import android.content.Context;

import com.pelvazo.campusmanagement.data.dao.SosDao;
import com.pelvazo.campusmanagement.data.remote.ApiService;
import com.pelvazo.campusmanagement.data.repo.SosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSosRepositoryFactory implements Factory<SosRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SosDao> daoProvider;

  private RepositoryModule_ProvideSosRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider, Provider<SosDao> daoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public SosRepository get() {
    return provideSosRepository(module, contextProvider.get(), apiServiceProvider.get(), daoProvider.get());
  }

  public static RepositoryModule_ProvideSosRepositoryFactory create(RepositoryModule module, Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider, Provider<SosDao> daoProvider) {
    return new RepositoryModule_ProvideSosRepositoryFactory(module, contextProvider, apiServiceProvider, daoProvider);
  }

  /**
   * This static form lets code that already holds the inputs build a repository without a factory,
   * and it still requires a non-null result.
   */
  public static SosRepository provideSosRepository(RepositoryModule instance, Context context, ApiService apiService, SosDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.provideSosRepository(context, apiService, dao));
  }
}
