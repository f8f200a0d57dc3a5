/*
 * Builds a ChatRepository2 for Dagger by pulling seven dependencies from their Providers and
 * passing them, with the RepositoryModule instance, to the module's provideChatsRepository method.
 * The constructor and create only store the Providers, so nothing is fetched until get() runs.
 * get() hands the fetched values to the static provideChatsRepository. That method calls the
 * module and, through Dagger's checkNotNullFromProvides, throws NullPointerException if the module
 * returns null. The factory keeps no built instance, so each get() asks every Provider again and
 * invokes the module method once more.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.ChatApi;

import app.chat.sync.ChatSource;

import app.chat4.ChatRepository2;

import app.injection4.Merger;
import app.injection4.ModelMapper;

import app.settings.AppSettings;
import app.settings.UserSettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideChatsRepositoryFactory implements Factory<ChatRepository2> {
  /**
   * Module whose provideChatsRepository does the real construction; every get() calls into this
   * same instance.
   */
  private final RepositoryModule module;

  private final Provider<ChatApi> chatServiceProvider;

  private final Provider<TgzDatabase> dbProvider;

  private final Provider<ChatSource> chatStoreProvider;

  private final Provider<UserSettingsStore> userStoreProvider;

  private final Provider<AppSettings> appSettingsStoreProvider;

  private final Provider<ModelMapper> chatInfoMapperProvider;

  /**
   * Read last in get(), so the Merger becomes the module method's final argument, right after the
   * ModelMapper.
   */
  private final Provider<Merger> chatWithCardInfoMapperProvider;

  public RepositoryModule_ProvideChatsRepositoryFactory(RepositoryModule module,
      Provider<ChatApi> chatServiceProvider, Provider<TgzDatabase> dbProvider,
      Provider<ChatSource> chatStoreProvider, Provider<UserSettingsStore> userStoreProvider,
      Provider<AppSettings> appSettingsStoreProvider, Provider<ModelMapper> chatInfoMapperProvider,
      Provider<Merger> chatWithCardInfoMapperProvider) {
    this.module = module;
    this.chatServiceProvider = chatServiceProvider;
    this.dbProvider = dbProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
    this.chatInfoMapperProvider = chatInfoMapperProvider;
    this.chatWithCardInfoMapperProvider = chatWithCardInfoMapperProvider;
  }

  @Override
  public ChatRepository2 get() {
    // The Provider.get() calls run left to right in argument order, so if one throws, the later
    // Providers are never asked and no repository is built.
    return provideChatsRepository(
        module,
        chatServiceProvider.get(),
        dbProvider.get(),
        chatStoreProvider.get(),
        userStoreProvider.get(),
        appSettingsStoreProvider.get(),
        chatInfoMapperProvider.get(),
        chatWithCardInfoMapperProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor, so no dependency is resolved when the
   * factory is created.
   */
  public static RepositoryModule_ProvideChatsRepositoryFactory create(RepositoryModule module,
      Provider<ChatApi> chatServiceProvider, Provider<TgzDatabase> dbProvider,
      Provider<ChatSource> chatStoreProvider, Provider<UserSettingsStore> userStoreProvider,
      Provider<AppSettings> appSettingsStoreProvider,
      Provider<ModelMapper> chatInfoMapperProvider,
      Provider<Merger> chatWithCardInfoMapperProvider) {
    return new RepositoryModule_ProvideChatsRepositoryFactory(
        module,
        chatServiceProvider,
        dbProvider,
        chatStoreProvider,
        userStoreProvider,
        appSettingsStoreProvider,
        chatInfoMapperProvider,
        chatWithCardInfoMapperProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideChatsRepository(ChatApi, TgzDatabase, ChatSource,
   * UserSettingsStore, AppSettings, ModelMapper, Merger)}.
   */
  public static ChatRepository2 provideChatsRepository(RepositoryModule instance,
      ChatApi chatService, TgzDatabase db, ChatSource chatStore, UserSettingsStore userStore,
      AppSettings settingsStore, ModelMapper chatInfoMapper, Merger chatWithCardInfoMapper) {
    // The module's result passes through Preconditions.d and is cast back to ChatRepository2. The argument
    // order must match the module method's parameter list exactly.
    return (ChatRepository2) Preconditions.checkNotNullFromProvides(
        instance.provideChatsRepository(
            chatService, db, chatStore, userStore, settingsStore, chatInfoMapper,chatWithCardInfoMapper));
  }
}
