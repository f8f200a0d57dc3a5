/*
 * Supplies the MessageSync bound as the user merger. On each get() it passes a TgzDatabase from
 * its provider to MergerModule.provideUserMerger.
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import messagesync.MessageSync;

public final class MergerModule_ProvideUserMergerFactory implements Factory<MessageSync> {
  private final MergerModule module;

  private final Provider<TgzDatabase> dbProvider;

  public MergerModule_ProvideUserMergerFactory(MergerModule module,
      Provider<TgzDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageSync get() {
    // The database provider is queried on every call, and no result is kept between calls.
    return provideUserMerger(module, dbProvider.get());
  }

  public static MergerModule_ProvideUserMergerFactory create(MergerModule module,
      Provider<TgzDatabase> dbProvider) {
    return new MergerModule_ProvideUserMergerFactory(module, dbProvider);
  }

  public static MessageSync provideUserMerger(MergerModule module, TgzDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUserMerger(db));
  }
}
