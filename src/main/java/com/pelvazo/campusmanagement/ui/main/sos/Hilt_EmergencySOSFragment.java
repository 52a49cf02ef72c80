/*
 * Prepares EmergencySOSFragment for injection. Each attach calls inject, which runs only the first
 * time. On that run, inject fetches the fragment component from the manager, which is created on
 * demand behind a double-checked lock. It casts the component to
 * EmergencySOSFragment_GeneratedInjector and injects the subclass. The overridden ViewModel
 * factory lets Hilt supply annotated view models here.
 */
package com.pelvazo.campusmanagement.ui.main.sos;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @AndroidEntryPoint EmergencySOSFragment: injects it once when it is attached, through the fragment
 * component that FragmentC builds under the host activity's component.
 */
public abstract class Hilt_EmergencySOSFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Written only inside the synchronized block and read without the lock, so it must be volatile
   * for the lock-free read to be valid.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_EmergencySOSFragment() {
    super();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This runs after super.onAttach, so the fragment already has its host activity, whose
    // component the fragment component is built under.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EmergencySOSFragment_GeneratedInjector) generatedComponent()).injectEmergencySOSFragment(UnsafeCasts.<EmergencySOSFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory for view models that Hilt does not build.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
