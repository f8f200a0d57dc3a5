/*
 * Supplies a Merger, not a ModelMapper, built by
 * MapperModule.provideChatWithCardAdditionalInfoMapper from a TgzDatabase. The database is taken
 * from its provider on each get(), and the module builds a result for every call.
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.injection4.Merger;

public final class MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory implements Factory<Merger> {
  private final MapperModule module;

  private final Provider<TgzDatabase> dbProvider;

  public MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory(MapperModule module,
      Provider<TgzDatabase> dbProvider) {
    this.module = module;
    // Only the provider is stored. The database itself is fetched when get() runs.
    this.dbProvider = dbProvider;
  }

  @Override
  public Merger get() {
    return provideChatWithCardAdditionalInfoMapper(module, dbProvider.get());
  }

  public static MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory create(
      MapperModule module, Provider<TgzDatabase> dbProvider) {
    return new MapperModule_ProvideChatWithCardAdditionalInfoMapperFactory(module, dbProvider);
  }

  public static Merger provideChatWithCardAdditionalInfoMapper(MapperModule module,
      TgzDatabase db) {
    // checkNotNullFromProvides turns a null Merger from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideChatWithCardAdditionalInfoMapper(db));
  }
}
