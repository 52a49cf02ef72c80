/*
 * Builds PushyViewModel instances for Dagger. create stores the repository provider, and get
 * requests a repository from it on each call and passes it to newInstance, which calls the
 * constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.PushyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushyViewModel_Factory implements Factory<PushyViewModel> {
  private final Provider<PushyRepository> pushyRepositoryProvider;

  // Private, so instances come only from create.
  private PushyViewModel_Factory(Provider<PushyRepository> pushyRepositoryProvider) {
    this.pushyRepositoryProvider = pushyRepositoryProvider;
  }

  @Override
  public PushyViewModel get() {
    return newInstance(pushyRepositoryProvider.get());
  }

  public static PushyViewModel_Factory create(
      Provider<PushyRepository> pushyRepositoryProvider) {
    return new PushyViewModel_Factory(pushyRepositoryProvider);
  }

  public static PushyViewModel newInstance(PushyRepository pushyRepository) {
    return new PushyViewModel(pushyRepository);
  }
}
