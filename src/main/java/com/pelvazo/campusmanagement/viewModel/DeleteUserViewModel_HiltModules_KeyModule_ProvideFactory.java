/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean for DeleteUserViewModel's key-set
 * entry. create always returns the single stateless instance from InstanceHolder, and get simply
 * forwards to provide.
 */
package com.pelvazo.campusmanagement.viewModel;

import dagger.internal.Factory;

public final class DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
