/*
 * Supplies the SOS DAO the same way. Each get() takes the database from the stored provider and
 * passes it to the module singleton, whose result must not be null.
 */
package com.pelvazo.campusmanagement.data.di;

import com.pelvazo.campusmanagement.data.dao.SosDao;
import com.pelvazo.campusmanagement.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSosDaoFactory implements Factory<SosDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private DatabaseModule_ProvideSosDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SosDao get() {
    return provideSosDao(appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSosDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSosDaoFactory(appDatabaseProvider);
  }

  public static SosDao provideSosDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if provideSosDao returns null, so a
    // broken binding fails when the DAO is injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSosDao(appDatabase));
  }
}
