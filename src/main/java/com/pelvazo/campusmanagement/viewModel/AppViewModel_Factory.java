/*
 * Builds AppViewModel instances for Dagger. create keeps the repository provider, and each get
 * call takes a repository from it and hands it to newInstance, which calls the constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  private AppViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppViewModel get() {
    // The provider is asked again on every call, so each get returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static AppViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new AppViewModel_Factory(repositoryProvider);
  }

  public static AppViewModel newInstance(AppRepository repository) {
    return new AppViewModel(repository);
  }
}
