package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.LinkDao;
import com.obvolia.android.data.db.TgzDatabase;
import rx.a_2;
import uv.b_2;
import uv.d_2;

/**
 * Each get() first asks dbProvider for the database, then passes it to module.provideLinkDao. This
 * factory keeps neither the database nor the DAO.
 */
public final class DatabaseModule_ProvideLinkDaoFactory implements b_2 {
  private final DatabaseModule module;

  private final a_2 dbProvider;

  public DatabaseModule_ProvideLinkDaoFactory(DatabaseModule module,
      a_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LinkDao get() {
    return provideLinkDao(module, (TgzDatabase) dbProvider.get());
  }

  public static DatabaseModule_ProvideLinkDaoFactory create(DatabaseModule module,
      a_2 dbProvider) {
    return new DatabaseModule_ProvideLinkDaoFactory(module, dbProvider);
  }

  public static LinkDao provideLinkDao(DatabaseModule module, TgzDatabase db) {
    return (LinkDao) d_2.d(module.provideLinkDao(db));
  }
}
