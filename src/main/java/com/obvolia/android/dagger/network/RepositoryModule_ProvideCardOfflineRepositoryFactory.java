/*
 * Supplies the SyncComponent that RepositoryModule.provideCardOfflineRepository creates from a
 * TgzDatabase. get() resolves the database Provider and passes the result to the static method.
 * That method calls the module and throws a NullPointerException if it returns null.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.offline.SyncComponent;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCardOfflineRepositoryFactory implements Factory<SyncComponent> {
  private final RepositoryModule module;

  /**
   * Resolved on every get() instead of at construction, so the database is obtained only when a
   * SyncComponent is requested.
   */
  private final Provider<TgzDatabase> databaseProvider;

  public RepositoryModule_ProvideCardOfflineRepositoryFactory(
      RepositoryModule module,
      Provider<TgzDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncComponent get() {
    return provideCardOfflineRepository(module, databaseProvider.get());
  }

  public static RepositoryModule_ProvideCardOfflineRepositoryFactory create(
      RepositoryModule module,
      Provider<TgzDatabase> databaseProvider) {
    return new RepositoryModule_ProvideCardOfflineRepositoryFactory(module, databaseProvider);
  }

  /**
   * Static entry point that skips the factory object; the module's result passes through Preconditions.d.
   */
  public static SyncComponent provideCardOfflineRepository(RepositoryModule instance,
      TgzDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardOfflineRepository(db));
  }
}
