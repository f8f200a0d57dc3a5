/*
 * Creates an app.group5.GroupRepository for Dagger from six dependencies: a GroupApi, a
 * TgzDatabase, an OrganizationStore, a ChatSource, a group.repository.GroupRepository and a
 * ScreenController. Two distinct types share the simple name GroupRepository. The imported one is
 * the result, and the dependency is always written with its full package. get() pulls each value
 * from its Provider and passes them through the static proxy to
 * RepositoryModule.provideGroupRepository; a null result raises a NullPointerException. Nothing is
 * cached, so each get() builds again.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.GroupApi;

import app.chat.sync.ChatSource;

import app.group5.GroupRepository;


import app.bus.ScreenController;

import app.settings.OrganizationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideGroupRepositoryFactory
    implements Factory<GroupRepository> {
  private final RepositoryModule module;

  private final Provider<GroupApi> groupServiceProvider;

  private final Provider<TgzDatabase> dbProvider;

  private final Provider<OrganizationStore> organizationStoreProvider;

  private final Provider<ChatSource> chatStoreProvider;

  /**
   * Fully qualified because the simple name GroupRepository already refers to the produced type;
   * importing both would clash.
   */
  private final Provider<group.repository.GroupRepository> groupStoreProvider;

  /**
   * The only ScreenController dependency here, passed last to the module.
   */
  private final Provider<ScreenController> chatDeleteBusProvider;

  public RepositoryModule_ProvideGroupRepositoryFactory(
      RepositoryModule module,
      Provider<GroupApi> groupServiceProvider,
      Provider<TgzDatabase> dbProvider,
      Provider<OrganizationStore> organizationStoreProvider,
      Provider<ChatSource> chatStoreProvider,
      Provider<group.repository.GroupRepository> groupStoreProvider,
      Provider<ScreenController> chatDeleteBusProvider) {
    this.module = module;
    this.groupServiceProvider = groupServiceProvider;
    this.dbProvider = dbProvider;
    this.organizationStoreProvider = organizationStoreProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.groupStoreProvider = groupStoreProvider;
    this.chatDeleteBusProvider = chatDeleteBusProvider;
  }

  @Override
  public GroupRepository get() {
    // Values are fetched in argument order on every call; each type is distinct, so misordering
    // fails at compile time rather than at run time.
    return provideGroupRepository(
        module,
        groupServiceProvider.get(),
        dbProvider.get(),
        organizationStoreProvider.get(),
        chatStoreProvider.get(),
        groupStoreProvider.get(),
        chatDeleteBusProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order.
   */
  public static RepositoryModule_ProvideGroupRepositoryFactory create(
      RepositoryModule module,
      Provider<GroupApi> groupServiceProvider,
      Provider<TgzDatabase> dbProvider,
      Provider<OrganizationStore> organizationStoreProvider,
      Provider<ChatSource> chatStoreProvider,
      Provider<group.repository.GroupRepository> groupStoreProvider,
      Provider<ScreenController> chatDeleteBusProvider) {
    // Only stores the Providers; no dependency is requested until get().
    return new RepositoryModule_ProvideGroupRepositoryFactory(
        module,
        groupServiceProvider,
        dbProvider,
        organizationStoreProvider,
        chatStoreProvider,
        groupStoreProvider,
        chatDeleteBusProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideGroupRepository(GroupApi, TgzDatabase, OrganizationStore,
   * ChatSource, GroupRepository2, ScreenController)}.
   */
  public static GroupRepository provideGroupRepository(
      RepositoryModule instance,
      GroupApi groupService,
      TgzDatabase db,
      OrganizationStore organizationStore,
      ChatSource chatStore,
      group.repository.GroupRepository groupsStore,
      ScreenController chatDeleteSubject) {
    // Arguments are forwarded in the module method's order. The result passes through Preconditions.d and is
    // cast to GroupRepository.
    return (GroupRepository) Preconditions.checkNotNullFromProvides(
        instance.provideGroupRepository(
            groupService, db, organizationStore, chatStore, groupsStore, chatDeleteSubject));
  }
}
