/*
 * Supplies the user-organization ModelMapper by calling
 * MapperModule.provideUserOrganizationMapper. The provider method takes no arguments, so only the
 * module is stored.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.ModelMapper;

public final class MapperModule_ProvideUserOrganizationMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  public MapperModule_ProvideUserOrganizationMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    return provideUserOrganizationMapper(module);
  }

  public static MapperModule_ProvideUserOrganizationMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideUserOrganizationMapperFactory(module);
  }

  public static ModelMapper provideUserOrganizationMapper(MapperModule module) {
    // Each call gets the module's current return value, and a null return raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUserOrganizationMapper());
  }
}
