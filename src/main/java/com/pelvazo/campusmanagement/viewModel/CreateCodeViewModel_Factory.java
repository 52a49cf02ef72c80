/*
 * Builds CreateCodeViewModel for Dagger from two providers, one for the SavedStateHandle and one
 * for the code repository. create stores both providers. get asks each provider for a value and
 * hands the pair to newInstance, which calls the constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.pelvazo.campusmanagement.data.repo.CreateCodeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateCodeViewModel_Factory implements Factory<CreateCodeViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<CreateCodeRepository> codeRepositoryProvider;

  private CreateCodeViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<CreateCodeRepository> codeRepositoryProvider) {
    this.stateProvider = stateProvider;
    this.codeRepositoryProvider = codeRepositoryProvider;
  }

  @Override
  public CreateCodeViewModel get() {
    // Both providers are queried on every get, so each call yields a new view model. The state
    // handle comes first to match the constructor's parameter order.
    return newInstance(stateProvider.get(), codeRepositoryProvider.get());
  }

  public static CreateCodeViewModel_Factory create(Provider<SavedStateHandle> stateProvider,
      Provider<CreateCodeRepository> codeRepositoryProvider) {
    return new CreateCodeViewModel_Factory(stateProvider, codeRepositoryProvider);
  }

  public static CreateCodeViewModel newInstance(SavedStateHandle state,
      CreateCodeRepository codeRepository) {
    return new CreateCodeViewModel(state, codeRepository);
  }
}
