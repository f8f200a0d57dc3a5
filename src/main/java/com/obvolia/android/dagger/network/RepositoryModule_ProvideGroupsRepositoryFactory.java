/*
 * Creates a GroupsRepository for Dagger from eight dependencies, two of them ScreenController
 * values. get() fetches each one from its Provider and forwards them to
 * RepositoryModule.provideGroupsRepository through the static proxy. The proxy throws
 * NullPointerException through checkNotNullFromProvides if the module returns null. The two
 * ScreenController Providers share a type, so only their position keeps them apart:
 * chatDeleteBusProvider fills the first ScreenController parameter and groupDeleteBusProvider the
 * second. No instance is kept, so each get() builds a new repository.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.ChatApi;
import app.api.GroupApi;

import app.chat.sync.ChatSource;

import app.bus.ScreenController;

import app.group6.GroupsRepository;

import group.repository.GroupRepository;

import app.settings.UserSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideGroupsRepositoryFactory
    implements Factory<GroupsRepository> {
  private final RepositoryModule module;

  private final Provider<GroupApi> groupServiceProvider;

  private final Provider<ChatApi> chatServiceProvider;

  private final Provider<TgzDatabase> dbProvider;

  /**
   * This GroupRepository is the one imported from group.repository, a dependency distinct from the
   * GroupsRepository being produced.
   */
  private final Provider<GroupRepository> groupStoreProvider;

  private final Provider<ChatSource> chatStoreProvider;

  private final Provider<UserSettingsStore> userStoreProvider;

  /**
   * Same type as groupDeleteBusProvider; it must stay the earlier of the two in every argument
   * list, or the buses would be swapped without a compile error.
   */
  private final Provider<ScreenController> chatDeleteBusProvider;

  /**
   * Second ScreenController; it reaches the module's last parameter, which the proxy names
   * chatDeleteSubject.
   */
  private final Provider<ScreenController> groupDeleteBusProvider;

  public RepositoryModule_ProvideGroupsRepositoryFactory(
      RepositoryModule module,
      Provider<GroupApi> groupServiceProvider,
      Provider<ChatApi> chatServiceProvider,
      Provider<TgzDatabase> dbProvider,
      Provider<GroupRepository> groupStoreProvider,
      Provider<ChatSource> chatStoreProvider,
      Provider<UserSettingsStore> userStoreProvider,
      Provider<ScreenController> chatDeleteBusProvider,
      Provider<ScreenController> groupDeleteBusProvider) {
    this.module = module;
    this.groupServiceProvider = groupServiceProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.dbProvider = dbProvider;
    this.groupStoreProvider = groupStoreProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.chatDeleteBusProvider = chatDeleteBusProvider;
    this.groupDeleteBusProvider = groupDeleteBusProvider;
  }

  @Override
  public GroupsRepository get() {
    // Arguments are evaluated left to right, so a Provider that throws stops the build before the
    // later Providers are asked.
    return provideGroupsRepository(
        module,
        groupServiceProvider.get(),
        chatServiceProvider.get(),
        dbProvider.get(),
        groupStoreProvider.get(),
        chatStoreProvider.get(),
        userStoreProvider.get(),
        chatDeleteBusProvider.get(),
        groupDeleteBusProvider.get());
  }

  public static RepositoryModule_ProvideGroupsRepositoryFactory create(
      RepositoryModule module,
      Provider<GroupApi> groupServiceProvider,
      Provider<ChatApi> chatServiceProvider,
      Provider<TgzDatabase> dbProvider,
      Provider<GroupRepository> groupStoreProvider,
      Provider<ChatSource> chatStoreProvider,
      Provider<UserSettingsStore> userStoreProvider,
      Provider<ScreenController> chatDeleteBusProvider,
      Provider<ScreenController> groupDeleteBusProvider) {
    return new RepositoryModule_ProvideGroupsRepositoryFactory(
        module,
        groupServiceProvider,
        chatServiceProvider,
        dbProvider,
        groupStoreProvider,
        chatStoreProvider,
        userStoreProvider,
        chatDeleteBusProvider,
        groupDeleteBusProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideGroupsRepository(GroupApi, ChatApi, TgzDatabase,
   * GroupRepository2, ChatSource, UserSettingsStore, ScreenController, ScreenController)}.
   */
  public static GroupsRepository provideGroupsRepository(
      RepositoryModule instance,
      GroupApi groupService,
      ChatApi chatService,
      TgzDatabase db,
      GroupRepository groupsStore,
      ChatSource chatStore,
      UserSettingsStore userStore,
      ScreenController clearChatsBus,
      ScreenController chatDeleteSubject) {
    // clearChatsBus carries the chatDeleteBusProvider value and chatDeleteSubject carries the
    // groupDeleteBusProvider value, so position, not name, decides which bus goes where.
    return (GroupsRepository) Preconditions.checkNotNullFromProvides(
        instance.provideGroupsRepository(
            groupService,
            chatService,
            db,
            groupsStore,
            chatStore,
            userStore,
            clearChatsBus,
            chatDeleteSubject));
  }
}
