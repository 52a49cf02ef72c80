/*
 * Exposes the true from SosViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean,
 * using one shared instance.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class SosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always hands back the same instance, created lazily when InstanceHolder first loads.
   */
  public static SosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SosViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
