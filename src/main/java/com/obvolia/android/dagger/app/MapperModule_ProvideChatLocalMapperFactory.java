/*
 * Supplies the local chat ModelMapper by calling MapperModule.provideChatLocalMapper. The module
 * takes no arguments, so the only state held is the module reference.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.ModelMapper;

public final class MapperModule_ProvideChatLocalMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  public MapperModule_ProvideChatLocalMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    return provideChatLocalMapper(module);
  }

  public static MapperModule_ProvideChatLocalMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideChatLocalMapperFactory(module);
  }

  public static ModelMapper provideChatLocalMapper(MapperModule module) {
    // The module method is called again on each get(), and a null return fails fast with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideChatLocalMapper());
  }
}
