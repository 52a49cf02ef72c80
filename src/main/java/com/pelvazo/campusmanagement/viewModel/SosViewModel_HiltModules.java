/*
 * Registers SosViewModel with Hilt's view model maps. BindsModule binds the instance as a
 * ViewModel into the map keyed by its class, and KeyModule puts an entry under that same key into
 * the key set map.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SosViewModel_HiltModules {
  private SosViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SosViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SosViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SosViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant value; this entry exists only so that the key appears in the key set.
      return true;
    }
  }
}
