/*
 * Builds a MessageSendMapper from a TgzDatabase through MapperModule.provideMessageSendMapper.
 * Each call to get() fetches the database from its provider and asks the module for a mapper.
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.injection4.MessageSendMapper;

public final class MapperModule_ProvideMessageSendMapperFactory implements Factory<MessageSendMapper> {
  private final MapperModule module;

  private final Provider<TgzDatabase> dbProvider;

  public MapperModule_ProvideMessageSendMapperFactory(MapperModule module,
      Provider<TgzDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageSendMapper get() {
    // The database is resolved only now, so the module gets whatever the provider returns at this
    // moment.
    return provideMessageSendMapper(module, dbProvider.get());
  }

  public static MapperModule_ProvideMessageSendMapperFactory create(MapperModule module,
      Provider<TgzDatabase> dbProvider) {
    return new MapperModule_ProvideMessageSendMapperFactory(module, dbProvider);
  }

  public static MessageSendMapper provideMessageSendMapper(MapperModule module, TgzDatabase db) {
    // A null return from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageSendMapper(db));
  }
}
