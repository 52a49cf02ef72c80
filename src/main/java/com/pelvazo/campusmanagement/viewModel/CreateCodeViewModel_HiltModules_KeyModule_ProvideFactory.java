/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so the key-set entry for
 * CreateCodeViewModel can be supplied on demand. create always returns the single instance held by
 * InstanceHolder, because the factory keeps no state.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class CreateCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateCodeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CreateCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
