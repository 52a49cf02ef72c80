/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean for PushyViewModel's key-set entry.
 * create always returns the single stateless instance held by InstanceHolder.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class PushyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PushyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PushyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PushyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
