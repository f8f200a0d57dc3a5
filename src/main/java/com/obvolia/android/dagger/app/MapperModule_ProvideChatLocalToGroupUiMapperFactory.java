/*
 * Exposes MapperModule.provideChatLocalToGroupUiMapper as a Dagger factory for a ModelMapper. The
 * module needs no dependencies, so get() simply delegates to the static helper.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.ModelMapper;

public final class MapperModule_ProvideChatLocalToGroupUiMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  public MapperModule_ProvideChatLocalToGroupUiMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    return provideChatLocalToGroupUiMapper(module);
  }

  public static MapperModule_ProvideChatLocalToGroupUiMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideChatLocalToGroupUiMapperFactory(module);
  }

  public static ModelMapper provideChatLocalToGroupUiMapper(MapperModule module) {
    // A null return from the module is not allowed and raises a NullPointerException. No instance
    // is cached between calls.
    return Preconditions.checkNotNullFromProvides(module.provideChatLocalToGroupUiMapper());
  }
}
