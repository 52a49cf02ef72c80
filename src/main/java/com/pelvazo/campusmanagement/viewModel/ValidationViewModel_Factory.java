/*
 * Produces a ValidationViewModel from a ValidationRepository supplied by a Dagger Provider. The
 * provider is held for the factory's lifetime and queried on every get, and each call builds a new
 * view model, so repeated calls never return the same instance from here.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.ValidationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ValidationViewModel_Factory implements Factory<ValidationViewModel> {
  private final Provider<ValidationRepository> validationRepositoryProvider;

  private ValidationViewModel_Factory(
      Provider<ValidationRepository> validationRepositoryProvider) {
    this.validationRepositoryProvider = validationRepositoryProvider;
  }

  @Override
  public ValidationViewModel get() {
    return newInstance(validationRepositoryProvider.get());
  }

  public static ValidationViewModel_Factory create(
      Provider<ValidationRepository> validationRepositoryProvider) {
    return new ValidationViewModel_Factory(validationRepositoryProvider);
  }

  /**
   * Static constructor path for callers that already hold a repository; get uses it after
   * resolving the provider.
   */
  public static ValidationViewModel newInstance(ValidationRepository validationRepository) {
    return new ValidationViewModel(validationRepository);
  }
}
