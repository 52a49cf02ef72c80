/*
 * Builds PushNotificationRegister objects for injection: create stores the Context and
 * PushyRepository providers, and each get call reads both providers and passes their values to
 * newInstance, which calls the constructor.
 */
package com.pelvazo.campusmanagement;

import android.content.Context;

import com.pelvazo.campusmanagement.data.repo.PushyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushNotificationRegister_Factory implements Factory<PushNotificationRegister> {
  private final Provider<Context> contextProvider;

  private final Provider<PushyRepository> pushyRepositoryProvider;

  private PushNotificationRegister_Factory(Provider<Context> contextProvider,
      Provider<PushyRepository> pushyRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.pushyRepositoryProvider = pushyRepositoryProvider;
  }

  @Override
  public PushNotificationRegister get() {
    // Providers are read on every call, so whether instances are shared is decided by the
    // providers, not by this factory.
    return newInstance(contextProvider.get(), pushyRepositoryProvider.get());
  }

  public static PushNotificationRegister_Factory create(Provider<Context> contextProvider,
      Provider<PushyRepository> pushyRepositoryProvider) {
    return new PushNotificationRegister_Factory(contextProvider, pushyRepositoryProvider);
  }

  public static PushNotificationRegister newInstance(Context context,
      PushyRepository pushyRepository) {
    return new PushNotificationRegister(context, pushyRepository);
  }
}
