/*
 * Supplies a CompositeApi for Dagger by resolving a TgzDatabase, ChatSource, ChatSyncRepository
 * and MessageCallback from their Providers. It passes them to
 * RepositoryModule.provideCompositeInsertDelegate. Construction and create only keep the
 * Providers. get() fetches all four values and routes them through the static proxy, which rejects
 * a null module result with a NullPointerException. No instance is cached here, so every get()
 * builds anew.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.chat.sync.ChatSource;

import app.chat2.ChatSyncRepository;

import app.messages.CompositeApi;

import app.sync2.MessageCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCompositeInsertDelegateFactory
    implements Factory<CompositeApi> {
  private final RepositoryModule module;

  private final Provider<TgzDatabase> dbProvider;

  private final Provider<ChatSource> chatStoreProvider;

  /**
   * Provider of the ChatSyncRepository, forwarded as the module's third argument.
   */
  private final Provider<ChatSyncRepository> perLaunchStoreProvider;

  private final Provider<MessageCallback> messageStoreProvider;

  public RepositoryModule_ProvideCompositeInsertDelegateFactory(RepositoryModule module,
      Provider<TgzDatabase> dbProvider, Provider<ChatSource> chatStoreProvider,
      Provider<ChatSyncRepository> perLaunchStoreProvider,
      Provider<MessageCallback> messageStoreProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.perLaunchStoreProvider = perLaunchStoreProvider;
    this.messageStoreProvider = messageStoreProvider;
  }

  @Override
  public CompositeApi get() {
    // The four values are fetched in declaration order on each call; the four types differ, so a
    // swapped argument would not compile.
    return provideCompositeInsertDelegate(
        module,
        dbProvider.get(),
        chatStoreProvider.get(),
        perLaunchStoreProvider.get(),
        messageStoreProvider.get());
  }

  public static RepositoryModule_ProvideCompositeInsertDelegateFactory create(RepositoryModule module,
      Provider<TgzDatabase> dbProvider, Provider<ChatSource> chatStoreProvider,
      Provider<ChatSyncRepository> perLaunchStoreProvider,
      Provider<MessageCallback> messageStoreProvider) {
    return new RepositoryModule_ProvideCompositeInsertDelegateFactory(module,
        dbProvider,
        chatStoreProvider,
        perLaunchStoreProvider,
        messageStoreProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideCompositeInsertDelegate(TgzDatabase, ChatSource,
   * ChatSyncRepository, MessageCallback)}.
   */
  public static CompositeApi provideCompositeInsertDelegate(RepositoryModule instance,
      TgzDatabase db, ChatSource chatSource, ChatSyncRepository chatSyncService,
      MessageCallback messageCallback) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of this proxy never receive null.
    return (CompositeApi) Preconditions.checkNotNullFromProvides(
        instance.provideCompositeInsertDelegate(db, chatSource, chatSyncService, messageCallback));
  }
}
