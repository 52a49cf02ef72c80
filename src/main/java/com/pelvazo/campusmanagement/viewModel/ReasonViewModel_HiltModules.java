/*
 * Adds ReasonViewModel to Hilt's view-model multibindings. BindsModule maps its class key to the
 * injected instance as a ViewModel, and KeyModule maps that same key to true in the key set.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReasonViewModel_HiltModules {
  private ReasonViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReasonViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReasonViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key here must match the one on BindsModule.binds so that both entries describe the same
     * view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ReasonViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
