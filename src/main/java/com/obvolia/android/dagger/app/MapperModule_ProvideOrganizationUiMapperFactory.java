/*
 * Exposes MapperModule.provideOrganizationUiMapper as a Dagger factory for a ModelMapper. It needs
 * no dependencies beyond the module reference.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.ModelMapper;

public final class MapperModule_ProvideOrganizationUiMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  public MapperModule_ProvideOrganizationUiMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ModelMapper get() {
    // Delegates to the static helper, so the null check is applied on this path as well.
    return provideOrganizationUiMapper(module);
  }

  public static MapperModule_ProvideOrganizationUiMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideOrganizationUiMapperFactory(module);
  }

  public static ModelMapper provideOrganizationUiMapper(MapperModule module) {
    // The module is asked again on every call, and a null result fails with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOrganizationUiMapper());
  }
}
