/*
 * Obtains a LinkDao from DatabaseModule by first pulling a TgzDatabase from its provider and
 * handing it to provideLinkDao.
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.LinkDao;
import com.obvolia.android.data.db.TgzDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideLinkDaoFactory implements Factory {
  private final DatabaseModule module;

  private final Provider dbProvider;

  public DatabaseModule_ProvideLinkDaoFactory(DatabaseModule module,
      Provider dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LinkDao get() {
    // Each get() asks the provider for a TgzDatabase, and the DAO comes from whichever instance
    // that provider returns, so a provider that yields new databases yields DAOs over different
    // instances.
    return provideLinkDao(module, (TgzDatabase) dbProvider.get());
  }

  public static DatabaseModule_ProvideLinkDaoFactory create(DatabaseModule module,
      Provider dbProvider) {
    return new DatabaseModule_ProvideLinkDaoFactory(module, dbProvider);
  }

  public static LinkDao provideLinkDao(DatabaseModule module, TgzDatabase db) {
    return (LinkDao) Preconditions.checkNotNullFromProvides(module.provideLinkDao(db));
  }
}
