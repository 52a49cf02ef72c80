/*
 * Gives the application its singleton Hilt component and injects the application's own fields. The
 * component manager builds the component from the supplier below the first time it is asked,
 * passing this application in as the application context. onCreate asks for that component and
 * injects once, before the platform's onCreate runs.
 */
package com.pelvazo.campusmanagement;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @HiltAndroidApp CampusApplication: owns the SingletonC component, which Dagger
 * generates from CampusApplication_HiltComponents, and injects the application once in onCreate.
 */
public abstract class Hilt_CampusApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * Created along with the object, but the supplier runs only when the component is first
   * requested, so no component is built during construction.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerCampusApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CampusApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns a second call, direct or from a subclass, into a no-op, so fields are
    // injected at most once.
    if (!injected) {
      injected = true;
      ((CampusApplication_GeneratedInjector) generatedComponent()).injectCampusApplication(UnsafeCasts.<CampusApplication>unsafeCast(this));
    }
  }
}
