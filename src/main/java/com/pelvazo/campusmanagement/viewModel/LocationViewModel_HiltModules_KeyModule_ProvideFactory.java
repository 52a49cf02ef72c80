/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean for LocationViewModel's key-set entry.
 * create always returns the one stateless instance held by InstanceHolder.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class LocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
