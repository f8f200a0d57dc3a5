package com.obvolia.android.dagger.app;

import com.obvolia.android.data.db.TgzDatabase;
import app.injection4.ModelMapper;
import app.bus.ScreenController;
import group.repository.GroupRepository;

/**
 * Each get() resolves the database, mapper and bus and calls provideGroupStore again. Repeated
 * calls may return distinct repositories unless the module reuses one.
 */
public final class StoreModule_ProvideGroupStoreFactory implements uv.b_2 {
  private final StoreModule module;

  private final rx.a_2 dbProvider;

  private final rx.a_2 localGroupMapperProvider;

  private final rx.a_2 deleteGroupBusProvider;

  public StoreModule_ProvideGroupStoreFactory(
      StoreModule module,
      rx.a_2 dbProvider,
      rx.a_2 localGroupMapperProvider,
      rx.a_2 deleteGroupBusProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.localGroupMapperProvider = localGroupMapperProvider;
    this.deleteGroupBusProvider = deleteGroupBusProvider;
  }

  @Override
  public GroupRepository get() {
    // Providers run in order: db, mapper, then bus. A wrong type throws ClassCastException before
    // provideGroupStore runs.
    return provideGroupStore(
        module,
        (TgzDatabase) dbProvider.get(),
        (ModelMapper) localGroupMapperProvider.get(),
        (ScreenController) deleteGroupBusProvider.get());
  }

  /**
   * The three providers share one type, so their argument order must match the constructor. The
   * compiler cannot check it.
   */
  public static StoreModule_ProvideGroupStoreFactory create(
      StoreModule module,
      rx.a_2 dbProvider,
      rx.a_2 localGroupMapperProvider,
      rx.a_2 deleteGroupBusProvider) {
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
    return (GroupRepository) uv.d_2.d(instance.provideGroupStore(db, localGroupMapper, deleteGroupBus));
  }
}
