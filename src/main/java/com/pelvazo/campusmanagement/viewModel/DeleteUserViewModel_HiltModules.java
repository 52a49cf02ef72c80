/*
 * Adds DeleteUserViewModel to Hilt's view-model multibindings. BindsModule maps its class key to
 * the injected instance as a ViewModel, and KeyModule maps the same key to true in the key set.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeleteUserViewModel_HiltModules {
  private DeleteUserViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeleteUserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeleteUserViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key-set entry must share the class key used by BindsModule so that both entries refer
     * to the same view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeleteUserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
