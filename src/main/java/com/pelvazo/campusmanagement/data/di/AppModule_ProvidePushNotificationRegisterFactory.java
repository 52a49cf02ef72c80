/*
 * Builds the push notification register from an Android context and the Pushy repository. create()
 * only stores the two providers. Each get() then pulls a value from both providers and hands them
 * to the module's singleton instance, which must not return null.
 */
package com.pelvazo.campusmanagement.data.di;

import android.content.Context;

import com.pelvazo.campusmanagement.PushNotificationRegister;
import com.pelvazo.campusmanagement.data.repo.PushyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePushNotificationRegisterFactory implements Factory<PushNotificationRegister> {
  private final Provider<Context> contextProvider;

  private final Provider<PushyRepository> pushyRepositoryProvider;

  private AppModule_ProvidePushNotificationRegisterFactory(Provider<Context> contextProvider, Provider<PushyRepository> pushyRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.pushyRepositoryProvider = pushyRepositoryProvider;
  }

  @Override
  public PushNotificationRegister get() {
    // Both dependencies are resolved when get() runs, not when the factory is built. A provider
    // that creates new objects therefore yields new inputs on every call.
    return providePushNotificationRegister(contextProvider.get(), pushyRepositoryProvider.get());
  }

  public static AppModule_ProvidePushNotificationRegisterFactory create(Provider<Context> contextProvider, Provider<PushyRepository> pushyRepositoryProvider) {
    return new AppModule_ProvidePushNotificationRegisterFactory(contextProvider, pushyRepositoryProvider);
  }

  public static PushNotificationRegister providePushNotificationRegister(Context context, PushyRepository pushyRepository) {
    // A null from the module method raises a NullPointerException here, so the failure happens at
    // injection time.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePushNotificationRegister(context, pushyRepository));
  }
}
