/*
 * Supplies a MediaRepository for Dagger from a MessageApi, a TgzDatabase and a CompositeApi. Each
 * is read from its Provider when get() runs and passed to RepositoryModule.provideMediaRepository
 * through the static proxy. The Providers are stored untouched until get(), so the dependencies
 * are resolved lazily. A null module result is rejected with a NullPointerException, and since
 * nothing is cached, each get() builds afresh.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.MessageApi;

import app.messages.CompositeApi;

import messages.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMediaRepositoryFactory
    implements Factory<MediaRepository> {
  private final RepositoryModule module;

  private final Provider<MessageApi> messageServiceProvider;

  private final Provider<TgzDatabase> dbProvider;

  /**
   * Source of the CompositeApi, read last and passed as the module's third argument.
   */
  private final Provider<CompositeApi> compositeInsertDelegateProvider;

  public RepositoryModule_ProvideMediaRepositoryFactory(RepositoryModule module,
      Provider<MessageApi> messageServiceProvider, Provider<TgzDatabase> dbProvider,
      Provider<CompositeApi> compositeInsertDelegateProvider) {
    this.module = module;
    this.messageServiceProvider = messageServiceProvider;
    this.dbProvider = dbProvider;
    this.compositeInsertDelegateProvider = compositeInsertDelegateProvider;
  }

  @Override
  public MediaRepository get() {
    // All three types differ, so the compiler rejects a swapped argument; evaluation runs left to
    // right.
    return provideMediaRepository(module,
        messageServiceProvider.get(),
        dbProvider.get(),
        compositeInsertDelegateProvider.get());
  }

  public static RepositoryModule_ProvideMediaRepositoryFactory create(RepositoryModule module,
      Provider<MessageApi> messageServiceProvider,
      Provider<TgzDatabase> dbProvider,
      Provider<CompositeApi> compositeInsertDelegateProvider) {
    return new RepositoryModule_ProvideMediaRepositoryFactory(module,
        messageServiceProvider,
        dbProvider,
        compositeInsertDelegateProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideMediaRepository(MessageApi, TgzDatabase, CompositeApi)}.
   */
  public static MediaRepository provideMediaRepository(RepositoryModule instance,
      MessageApi messageService, TgzDatabase db, CompositeApi compositeInsertDelegate) {
    // The result passes through Preconditions.d and is cast to MediaRepository. The argument order follows
    // the module method.
    return (MediaRepository) Preconditions.checkNotNullFromProvides(instance.provideMediaRepository(
        messageService, db, compositeInsertDelegate));
  }
}
