/*
 * Registers ValidationViewModel in Hilt's view model maps. BindsModule binds the instance, as a
 * ViewModel, into the map keyed by its class, and KeyModule adds an entry for the same class key
 * to the key set map.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ValidationViewModel_HiltModules {
  private ValidationViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ValidationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ValidationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ValidationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed; the entry serves only to place the class key in the key set.
      return true;
    }
  }
}
