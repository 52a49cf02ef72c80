/*
 * Sets a MainFragment's sosRepository and pushyNotificationRegister fields from two providers.
 * injectMembers takes one value from each provider in that order and hands it to a static setter
 * that writes the field directly.
 */
package com.pelvazo.campusmanagement.ui.main;

import com.pelvazo.campusmanagement.PushNotificationRegister;
import com.pelvazo.campusmanagement.data.repo.SosRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<SosRepository> sosRepositoryProvider;

  /**
   * Supplies the PushNotificationRegister that is stored in the fragment's
   * pushyNotificationRegister field.
   */
  private final Provider<PushNotificationRegister> pushyNotificationRegisterProvider;

  private MainFragment_MembersInjector(Provider<SosRepository> sosRepositoryProvider,
      Provider<PushNotificationRegister> pushyNotificationRegisterProvider) {
    this.sosRepositoryProvider = sosRepositoryProvider;
    this.pushyNotificationRegisterProvider = pushyNotificationRegisterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<SosRepository> sosRepositoryProvider,
      Provider<PushNotificationRegister> pushyNotificationRegisterProvider) {
    return new MainFragment_MembersInjector(sosRepositoryProvider, pushyNotificationRegisterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectSosRepository(instance, sosRepositoryProvider.get());
    // Each injection asks the provider again, so a second injectMembers call may replace the
    // register with a new object.
    injectPushyNotificationRegister(instance, pushyNotificationRegisterProvider.get());
  }

  public static void injectSosRepository(MainFragment instance, SosRepository sosRepository) {
    instance.sosRepository = sosRepository;
  }

  /**
   * Assigns directly with no null check, so a null register leaves the field null.
   */
  public static void injectPushyNotificationRegister(MainFragment instance,
      PushNotificationRegister pushyNotificationRegister) {
    instance.pushyNotificationRegister = pushyNotificationRegister;
  }
}
