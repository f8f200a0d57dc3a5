/*
 * Builds a GroupRepository from a TgzDatabase, a ModelMapper and a ScreenController, each pulled
 * from its own provider and passed to StoreModule.provideGroupStore. The static provideGroupStore
 * is the single point where the module is called, so both get() and direct callers go through the
 * same null check.
 */
package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import app.injection4.ModelMapper;
import app.bus.ScreenController;
import group.repository.GroupRepository;

public final class StoreModule_ProvideGroupStoreFactory implements dagger.internal.Factory {
  private final StoreModule module;

  /**
   * Provider fields are raw; get() casts their values to TgzDatabase, ModelMapper and
   * ScreenController in that order.
   */
  private final javax.inject.Provider dbProvider;

  private final javax.inject.Provider localGroupMapperProvider;

  private final javax.inject.Provider deleteGroupBusProvider;

  public StoreModule_ProvideGroupStoreFactory(
      StoreModule module,
      javax.inject.Provider dbProvider,
      javax.inject.Provider localGroupMapperProvider,
      javax.inject.Provider deleteGroupBusProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.localGroupMapperProvider = localGroupMapperProvider;
    this.deleteGroupBusProvider = deleteGroupBusProvider;
  }

  @Override
  public GroupRepository get() {
    // Providers are asked on every call in argument order, database first, so a failing database
    // provider stops the mapper and controller from being requested at all.
    return provideGroupStore(
        module,
        (TgzDatabase) dbProvider.get(),
        (ModelMapper) localGroupMapperProvider.get(),
        (ScreenController) deleteGroupBusProvider.get());
  }

  public static StoreModule_ProvideGroupStoreFactory create(
      StoreModule module,
      javax.inject.Provider dbProvider,
      javax.inject.Provider localGroupMapperProvider,
      javax.inject.Provider deleteGroupBusProvider) {
    return new StoreModule_ProvideGroupStoreFactory(
        module, dbProvider, localGroupMapperProvider, deleteGroupBusProvider);
  }

  /**
   * Proxies {@link StoreModule#provideGroupStore(TgzDatabase, ModelMapper, ScreenController)}.
   */
  public static GroupRepository provideGroupStore(
      StoreModule instance,
      TgzDatabase db,
      ModelMapper localGroupMapper,
      ScreenController deleteGroupBus) {
    return (GroupRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGroupStore(db, localGroupMapper, deleteGroupBus));
  }
}
