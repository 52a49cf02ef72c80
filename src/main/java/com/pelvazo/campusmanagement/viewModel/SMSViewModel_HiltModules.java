/*
 * Registers SMSViewModel in Hilt's view model maps. BindsModule puts the instance, typed as
 * ViewModel, into the map keyed by its class, and KeyModule adds an entry under the same key to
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

public final class SMSViewModel_HiltModules {
  private SMSViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SMSViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SMSViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SMSViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; only the presence of this key in the key set counts.
      return true;
    }
  }
}
