/*
 * Supplies the notification repository from a context and the notification DAO. This factory keeps
 * the RepositoryModule instance it was created with, rather than reaching a static singleton. Each
 * get() resolves both providers and passes them, with that module, to the static method, which
 * rejects a null repository.
 */
package com.pelvazo.campusmanagement.data.di;

import android.content.Context;

import com.pelvazo.campusmanagement.data.dao.NotificationDao;
import com.pelvazo.campusmanagement.data.repo.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  /**
   * The module is held for the factory's lifetime, so every repository this factory provides comes
   * from the same module object.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationDao> daoProvider;

  private RepositoryModule_ProvideNotificationRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider, Provider<NotificationDao> daoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(module, contextProvider.get(), daoProvider.get());
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(RepositoryModule module, Provider<Context> contextProvider, Provider<NotificationDao> daoProvider) {
    return new RepositoryModule_ProvideNotificationRepositoryFactory(module, contextProvider, daoProvider);
  }

  public static NotificationRepository provideNotificationRepository(RepositoryModule instance, Context context, NotificationDao dao) {
    // The provider method is called on the instance that was passed in, so a module with its own
    // state affects the result.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(context, dao));
  }
}
