/*
 * Supplies the MessageSync bound as the message merger. It takes a TgzDatabase from its provider
 * and passes it to MergerModule.provideMessageMerger on each get().
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import messagesync.MessageSync;

public final class MergerModule_ProvideMessageMergerFactory implements Factory<MessageSync> {
  private final MergerModule module;

  private final Provider<TgzDatabase> dbProvider;

  public MergerModule_ProvideMessageMergerFactory(MergerModule module,
      Provider<TgzDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageSync get() {
    // The database is resolved lazily here, so the factory can be built before the database
    // binding is ready.
    return provideMessageMerger(module, dbProvider.get());
  }

  public static MergerModule_ProvideMessageMergerFactory create(MergerModule module,
      Provider<TgzDatabase> dbProvider) {
    return new MergerModule_ProvideMessageMergerFactory(module, dbProvider);
  }

  public static MessageSync provideMessageMerger(MergerModule module, TgzDatabase db) {
    // A null MessageSync from the module is turned into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageMerger(db));
  }
}
