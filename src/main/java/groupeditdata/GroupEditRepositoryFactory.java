/*
 * Holds three raw providers and, on each get(), reads one value from each, casts them to GroupApi,
 * GroupRepository and ChatSource and passes them in that order to newInstance, which calls the
 * GroupRepositoryImpl constructor.
 */
package groupeditdata;

import app.api.GroupApi;
import app.chat.sync.ChatSource;
import app.group3.GroupRepositoryImpl;
import group.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the group edit repository: a new GroupRepositoryImpl on every get() call,
 * over the group API, the group store and the chat store.
 */
public final class GroupEditRepositoryFactory implements Factory<GroupRepositoryImpl> {
  /**
   * Raw provider: its type is checked only by the cast in get(), so a binding of another type
   * fails with ClassCastException when get() runs.
   */
  private final Provider groupServiceProvider;

  private final Provider groupStoreProvider;

  private final Provider chatStoreProvider;

  public GroupEditRepositoryFactory(Provider groupServiceProvider, Provider groupStoreProvider,
      Provider chatStoreProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.groupStoreProvider = groupStoreProvider;
    this.chatStoreProvider = chatStoreProvider;
  }

  @Override
  public GroupRepositoryImpl get() {
    return newInstance((GroupApi) groupServiceProvider.get(), (GroupRepository) groupStoreProvider.get(), (ChatSource) chatStoreProvider.get());
  }

  public static GroupEditRepositoryFactory create(Provider groupServiceProvider,
      Provider groupStoreProvider, Provider chatStoreProvider) {
    // Same argument order as the constructor; the raw types let swapped providers compile.
    return new GroupEditRepositoryFactory(groupServiceProvider, groupStoreProvider, chatStoreProvider);
  }

  public static GroupRepositoryImpl newInstance(GroupApi groupService, GroupRepository groupStore,
      ChatSource chatStore) {
    return new GroupRepositoryImpl(groupService, groupStore, chatStore);
  }
}
