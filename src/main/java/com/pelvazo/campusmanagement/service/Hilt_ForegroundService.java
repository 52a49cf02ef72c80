/*
 * Hilt base of the foreground service. It creates its service component manager lazily and injects
 * the service's fields once in onCreate, before the platform's onCreate, so they are ready when
 * the subclass's onCreate continues after its super call.
 */
package com.pelvazo.campusmanagement.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @AndroidEntryPoint ForegroundService: injects it in onCreate, before the service's
 * own onCreate runs, through the service component that ServiceC builds.
 */
public abstract class Hilt_ForegroundService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ForegroundService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
    // check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag keeps a repeated call from injecting twice.
    if (!injected) {
      injected = true;
      ((ForegroundService_GeneratedInjector) generatedComponent()).injectForegroundService(UnsafeCasts.<ForegroundService>unsafeCast(this));
    }
  }
}
