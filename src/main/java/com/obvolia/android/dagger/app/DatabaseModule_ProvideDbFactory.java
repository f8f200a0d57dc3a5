/*
 * Creates the TgzDatabase through DatabaseModule, passing it a Context and a SequenceStore
 * obtained from providers when get() runs. Both providers are queried before the module is called,
 * then the static provideDb rejects a null database.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;
import javax.inject.Provider;
import app.settings.SequenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDbFactory implements Factory {
  private final DatabaseModule module;

  private final Provider contextProvider;

  private final Provider syncStoreProvider;

  public DatabaseModule_ProvideDbFactory(DatabaseModule module,
      Provider contextProvider, Provider syncStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.syncStoreProvider = syncStoreProvider;
  }

  @Override
  public TgzDatabase get() {
    // The context provider is asked before the SequenceStore provider; nothing is cached here, so
    // each get() calls provideDb again.
    return provideDb(module, (Context) contextProvider.get(), (SequenceStore) syncStoreProvider.get());
  }

  public static DatabaseModule_ProvideDbFactory create(DatabaseModule module,
      Provider contextProvider, Provider syncStoreProvider) {
    return new DatabaseModule_ProvideDbFactory(module, contextProvider, syncStoreProvider);
  }

  public static TgzDatabase provideDb(DatabaseModule module, Context context,
      SequenceStore syncStore) {
    return (TgzDatabase) Preconditions.checkNotNullFromProvides(module.provideDb(context, syncStore));
  }
}
