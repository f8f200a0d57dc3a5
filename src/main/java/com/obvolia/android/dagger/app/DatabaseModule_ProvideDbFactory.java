package com.obvolia.android.dagger.app;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;
import rx.a_2;
import app.settings.SequenceStore;
import uv.b_2;
import uv.d_2;

/**
 * Gets the database from module.provideDb, passing a Context and a SequenceStore. Both are taken
 * from their providers again on every get().
 */
public final class DatabaseModule_ProvideDbFactory implements b_2 {
  private final DatabaseModule module;

  private final a_2 contextProvider;

  private final a_2 syncStoreProvider;

  public DatabaseModule_ProvideDbFactory(DatabaseModule module,
      a_2 contextProvider, a_2 syncStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.syncStoreProvider = syncStoreProvider;
  }

  @Override
  public TgzDatabase get() {
    // Java's left-to-right argument order fetches Context before SequenceStore. A provider bound
    // to another type throws ClassCastException here.
    return provideDb(module, (Context) contextProvider.get(), (SequenceStore) syncStoreProvider.get());
  }

  public static DatabaseModule_ProvideDbFactory create(DatabaseModule module,
      a_2 contextProvider, a_2 syncStoreProvider) {
    return new DatabaseModule_ProvideDbFactory(module, contextProvider, syncStoreProvider);
  }

  public static TgzDatabase provideDb(DatabaseModule module, Context context,
      SequenceStore syncStore) {
    return (TgzDatabase) d_2.d(module.provideDb(context, syncStore));
  }
}
