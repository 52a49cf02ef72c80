/*
 * Creates LoginViewModel for Dagger from a SavedStateHandle provider and a login repository
 * provider. create stores both providers. get asks each for a value and passes them, state first,
 * to newInstance, which calls the constructor.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.pelvazo.campusmanagement.data.repo.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  // Supplies the handle for the model's saved state; it is read on every get and never cached in
  // this class.
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private LoginViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.stateProvider = stateProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call yields a new LoginViewModel built from freshly requested dependencies.
    return newInstance(stateProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SavedStateHandle> stateProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_Factory(stateProvider, loginRepositoryProvider);
  }

  public static LoginViewModel newInstance(SavedStateHandle state,
      LoginRepository loginRepository) {
    return new LoginViewModel(state, loginRepository);
  }
}
