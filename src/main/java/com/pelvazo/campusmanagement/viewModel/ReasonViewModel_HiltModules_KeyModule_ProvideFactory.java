/*
 * Supplies the constant true from ReasonViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory of Boolean, backed by a single shared instance.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class ReasonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same instance, which is created when InstanceHolder is first touched.
   */
  public static ReasonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReasonViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReasonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReasonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
