/*
 * Presents the true returned by ValidationViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of Boolean, backed by one shared instance.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class ValidationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call, built when InstanceHolder is first accessed.
   */
  public static ValidationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ValidationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ValidationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
