/*
 * Builds ReasonViewModel instances for Dagger. create keeps the reason repository provider, and
 * each get takes a repository from it and hands it to newInstance, which runs the constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.ReasonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReasonViewModel_Factory implements Factory<ReasonViewModel> {
  private final Provider<ReasonRepository> reasonRepositoryProvider;

  private ReasonViewModel_Factory(Provider<ReasonRepository> reasonRepositoryProvider) {
    this.reasonRepositoryProvider = reasonRepositoryProvider;
  }

  @Override
  public ReasonViewModel get() {
    // The provider is asked on every call, so each get returns a separate view model.
    return newInstance(reasonRepositoryProvider.get());
  }

  public static ReasonViewModel_Factory create(
      Provider<ReasonRepository> reasonRepositoryProvider) {
    return new ReasonViewModel_Factory(reasonRepositoryProvider);
  }

  public static ReasonViewModel newInstance(ReasonRepository reasonRepository) {
    return new ReasonViewModel(reasonRepository);
  }
}
