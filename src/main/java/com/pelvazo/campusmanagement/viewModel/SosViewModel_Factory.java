/*
 * Creates an SosViewModel around an SosRepository drawn from a Dagger Provider. Each get call
 * pulls from the provider and constructs a fresh view model, so nothing is cached in this class.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.SosRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SosViewModel_Factory implements Factory<SosViewModel> {
  private final Provider<SosRepository> repositoryProvider;

  private SosViewModel_Factory(Provider<SosRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SosViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SosViewModel_Factory create(Provider<SosRepository> repositoryProvider) {
    return new SosViewModel_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already have a repository; get delegates here.
   */
  public static SosViewModel newInstance(SosRepository repository) {
    return new SosViewModel(repository);
  }
}
