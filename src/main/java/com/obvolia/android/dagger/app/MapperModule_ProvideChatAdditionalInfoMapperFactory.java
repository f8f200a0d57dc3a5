/*
 * Builds the chat additional-info ModelMapper from three dependencies. Each call to get() pulls a
 * TgzDatabase, a UserSettingsStore and an OrganizationStore from their providers and passes them
 * to the MapperModule method. The static helper lets the same construction run with dependencies
 * that are already resolved.
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.injection4.ModelMapper;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;

public final class MapperModule_ProvideChatAdditionalInfoMapperFactory implements Factory<ModelMapper> {
  private final MapperModule module;

  /**
   * The dependencies are held as providers, so nothing is resolved until get() runs.
   */
  private final Provider<TgzDatabase> dbProvider;

  private final Provider<UserSettingsStore> currentUserStoreProvider;

  private final Provider<OrganizationStore> organizationStoreProvider;

  public MapperModule_ProvideChatAdditionalInfoMapperFactory(MapperModule module,
      Provider<TgzDatabase> dbProvider, Provider<UserSettingsStore> currentUserStoreProvider,
      Provider<OrganizationStore> organizationStoreProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.currentUserStoreProvider = currentUserStoreProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public ModelMapper get() {
    // The providers are queried in argument order on every call. Whether they return shared or new
    // objects depends on their own bindings.
    return provideChatAdditionalInfoMapper(module, dbProvider.get(), currentUserStoreProvider.get(), organizationStoreProvider.get());
  }

  public static MapperModule_ProvideChatAdditionalInfoMapperFactory create(MapperModule module,
      Provider<TgzDatabase> dbProvider, Provider<UserSettingsStore> currentUserStoreProvider,
      Provider<OrganizationStore> organizationStoreProvider) {
    // Does the same as calling the constructor directly.
    return new MapperModule_ProvideChatAdditionalInfoMapperFactory(module, dbProvider, currentUserStoreProvider, organizationStoreProvider);
  }

  public static ModelMapper provideChatAdditionalInfoMapper(MapperModule module, TgzDatabase db,
      UserSettingsStore currentUserStore, OrganizationStore organizationStore) {
    // A null result from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideChatAdditionalInfoMapper(db, currentUserStore, organizationStore));
  }
}
