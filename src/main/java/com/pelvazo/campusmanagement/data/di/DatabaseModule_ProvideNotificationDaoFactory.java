/*
 * Supplies the notification DAO by asking the module singleton to derive it from the app database.
 * The database comes from the stored provider on each get(), and a null DAO is rejected with an
 * exception.
 */
package com.pelvazo.campusmanagement.data.di;

import com.pelvazo.campusmanagement.data.dao.NotificationDao;
import com.pelvazo.campusmanagement.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideNotificationDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationDao get() {
    // The database is fetched from its provider on every call. Whether callers share one database
    // therefore depends on how that provider is scoped.
    return provideNotificationDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideNotificationDaoFactory(appDatabaseProvider);
  }

  public static NotificationDao provideNotificationDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNotificationDao(appDatabase));
  }
}
