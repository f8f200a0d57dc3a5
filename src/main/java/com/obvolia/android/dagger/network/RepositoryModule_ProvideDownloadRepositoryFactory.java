/*
 * Builds a RemoteDataSource for Dagger from an Android Context, a FileDownloadApi and a
 * TgzDatabase, each taken from its Provider when get() runs. The values are passed in that order
 * to RepositoryModule.provideDownloadRepository through the static proxy, which turns a null
 * module result into a NullPointerException. The constructor only stores Providers and nothing is
 * cached, so the module makes a new instance on every get().
 */
package com.obvolia.android.dagger.network;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.FileDownloadApi;

import app.download.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDownloadRepositoryFactory
    implements Factory<RemoteDataSource> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the FileDownloadApi handed to the module on each get().
   */
  private final Provider<FileDownloadApi> downloadServiceProvider;

  private final Provider<TgzDatabase> dbProvider;

  public RepositoryModule_ProvideDownloadRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<FileDownloadApi> downloadServiceProvider,
      Provider<TgzDatabase> dbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Context, API and database are fetched left to right; a failing Provider stops the call
    // before the later ones are asked.
    return provideDownloadRepository(
        module,
        contextProvider.get(),
        downloadServiceProvider.get(),
        dbProvider.get());
  }

  public static RepositoryModule_ProvideDownloadRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<FileDownloadApi> downloadServiceProvider,
      Provider<TgzDatabase> dbProvider) {
    return new RepositoryModule_ProvideDownloadRepositoryFactory(module,
        contextProvider,
        downloadServiceProvider,
        dbProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideDownloadRepository(Context, FileDownloadApi,
   * TgzDatabase)}.
   */
  public static RemoteDataSource provideDownloadRepository(
      RepositoryModule instance,
      Context context,
      FileDownloadApi fileDownloadApi,
      TgzDatabase db) {
    // The download API becomes the module's second argument. The result passes through Preconditions.d and
    // is cast to RemoteDataSource.
    return (RemoteDataSource) Preconditions.checkNotNullFromProvides(
        instance.provideDownloadRepository(context, fileDownloadApi, db));
  }
}
