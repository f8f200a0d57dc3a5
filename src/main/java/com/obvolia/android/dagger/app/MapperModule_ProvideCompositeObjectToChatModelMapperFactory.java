/*
 * Supplies the ModelMapper that the module names provideCompositeObjectToChatModelMapper. It holds
 * only the module reference, because the provider method needs no dependencies.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.ModelMapper;

public final class MapperModule_ProvideCompositeObjectToChatModelMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  public MapperModule_ProvideCompositeObjectToChatModelMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    // Goes through the static helper so that both paths share the same null check.
    return provideCompositeObjectToChatModelMapper(module);
  }

  public static MapperModule_ProvideCompositeObjectToChatModelMapperFactory create(
      MapperModule module) {
    return new MapperModule_ProvideCompositeObjectToChatModelMapperFactory(module);
  }

  public static ModelMapper provideCompositeObjectToChatModelMapper(MapperModule module) {
    // The module is called anew on each call, and a null return raises a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideCompositeObjectToChatModelMapper());
  }
}
