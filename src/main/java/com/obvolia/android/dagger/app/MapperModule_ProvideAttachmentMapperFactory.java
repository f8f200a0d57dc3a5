/*
 * Supplies a ModelMapper to the Dagger graph by calling MapperModule.provideAttachmentMapper. Each
 * call to get() asks the module again, because this factory keeps no instance.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.ModelMapper;

public final class MapperModule_ProvideAttachmentMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  public MapperModule_ProvideAttachmentMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    return provideAttachmentMapper(module);
  }

  public static MapperModule_ProvideAttachmentMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideAttachmentMapperFactory(module);
  }

  public static ModelMapper provideAttachmentMapper(MapperModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null mapper.
    return Preconditions.checkNotNullFromProvides(module.provideAttachmentMapper());
  }
}
