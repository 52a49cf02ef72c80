/*
 * Wraps SMSViewModel_HiltModules.KeyModule.provide, which yields true, as a Dagger Factory of
 * Boolean with one shared instance.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class SMSViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance every time, built lazily on first use of InstanceHolder.
   */
  public static SMSViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SMSViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SMSViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SMSViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
