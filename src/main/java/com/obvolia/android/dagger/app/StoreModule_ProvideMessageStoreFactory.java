/*
 * Assembles a MessageCallback from four dependencies, a MessageMapper, a MetaInfoRepository, a
 * MessageSync and a Grouper, each fetched through a raw provider and handed to
 * StoreModule.provideMessageStore. The static proxy performs the only module call and the null
 * check, so get() and direct callers behave alike.
 */
package com.obvolia.android.dagger.app;

import app.di.providers.MetaInfoRepository;
import app.injection4.MessageMapper;
import app.links.Grouper;
import app.sync2.MessageCallback;
import messagesync.MessageSync;

public final class StoreModule_ProvideMessageStoreFactory implements dagger.internal.Factory {
  private final StoreModule module;

  private final javax.inject.Provider messageMapperProvider;

  /**
   * Yields a MetaInfoRepository, passed to the module as attachmentStore; the field name and the
   * type differ, so match it by position, not by name.
   */
  private final javax.inject.Provider attachmentStoreProvider;

  /**
   * Cast to MessageSync in get(); the module knows it as messageMerger.
   */
  private final javax.inject.Provider messageMergerProvider;

  /**
   * Its value is cast to Grouper and passed last.
   */
  private final javax.inject.Provider linkStoreProvider;

  public StoreModule_ProvideMessageStoreFactory(
      StoreModule module,
      javax.inject.Provider messageMapperProvider,
      javax.inject.Provider attachmentStoreProvider,
      javax.inject.Provider messageMergerProvider,
      javax.inject.Provider linkStoreProvider) {
    this.module = module;
    this.messageMapperProvider = messageMapperProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
    this.messageMergerProvider = messageMergerProvider;
    this.linkStoreProvider = linkStoreProvider;
  }

  @Override
  public MessageCallback get() {
    // All four providers are called on each get(), left to right; an exception from one skips
    // those after it and no MessageCallback is built.
    return provideMessageStore(
        module,
        (MessageMapper) messageMapperProvider.get(),
        (MetaInfoRepository) attachmentStoreProvider.get(),
        (MessageSync) messageMergerProvider.get(),
        (Grouper) linkStoreProvider.get());
  }

  public static StoreModule_ProvideMessageStoreFactory create(
      StoreModule module,
      javax.inject.Provider messageMapperProvider,
      javax.inject.Provider attachmentStoreProvider,
      javax.inject.Provider messageMergerProvider,
      javax.inject.Provider linkStoreProvider) {
    return new StoreModule_ProvideMessageStoreFactory(
        module, messageMapperProvider, attachmentStoreProvider, messageMergerProvider, linkStoreProvider);
  }

  /**
   * Proxies {@link StoreModule#provideMessageStore(MessageMapper, MetaInfoRepository, MessageSync,
   * Grouper)}.
   */
  public static MessageCallback provideMessageStore(
      StoreModule instance,
      MessageMapper messageMapper,
      MetaInfoRepository attachmentStore,
      MessageSync messageMerger,
      Grouper linkStore) {
    return (MessageCallback) dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideMessageStore(messageMapper, attachmentStore, messageMerger, linkStore));
  }
}
