/*
 * Adds NotificationViewModel to Hilt's view-model multibindings. BindsModule maps its class key to
 * the injected instance, typed as ViewModel, and KeyModule maps the same class key to true in the
 * key set.
 */
package com.pelvazo.campusmanagement.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the implementation; the parameter type names the concrete model that goes
     * into the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
