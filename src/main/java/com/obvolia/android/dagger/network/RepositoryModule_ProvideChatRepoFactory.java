/*
 * Assembles the ChatDao that RepositoryModule.provideChatRepo builds from eight dependencies: a
 * TgzDatabase, a ChatSyncRepository, a UserSettingsStore, a ModelMapper, a ChatSource, a
 * ScreenController, a ChatApi and an AnalyticsVisitor. The factory holds the module plus one
 * Provider per dependency. get() resolves all eight and forwards them to the static
 * provideChatRepo. No result is kept, so each get() calls the module again with freshly resolved
 * inputs.
 */
package com.obvolia.android.dagger.network;

import com.obvolia.android.data.db.TgzDatabase;

import analytics.events.AnalyticsVisitor;

import app.api.ChatApi;

import app.bus.ScreenController;

import app.chat.sync.ChatSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.injection4.ModelMapper;

import app.chat3.ChatDao;

import app.settings.UserSettingsStore;

import app.chat2.ChatSyncRepository;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideChatRepoFactory implements Factory<ChatDao> {
  private final RepositoryModule module;

  private final Provider<TgzDatabase> dbProvider;

  /**
   * This Provider yields the ChatSyncRepository that reaches the module as perLaunchRepo. Its
   * position in get(), second after the database, is what pairs it with that parameter.
   */
  private final Provider<ChatSyncRepository> perLaunchStoreProvider;

  private final Provider<UserSettingsStore> currentUserStoreProvider;

  private final Provider<ModelMapper> mapperProvider;

  private final Provider<ChatSource> chatStoreProvider;

  private final Provider<ScreenController> chatDeleteRxBusProvider;

  private final Provider<ChatApi> chatServiceProvider;

  private final Provider<AnalyticsVisitor> analyticsManagerProvider;

  /**
   * The constructor stores its nine arguments without checking them, so a null Provider is noticed
   * only when get() calls it.
   */
  public RepositoryModule_ProvideChatRepoFactory(
      RepositoryModule module,
      Provider<TgzDatabase> dbProvider,
      Provider<ChatSyncRepository> perLaunchStoreProvider,
      Provider<UserSettingsStore> currentUserStoreProvider,
      Provider<ModelMapper> mapperProvider,
      Provider<ChatSource> chatStoreProvider,
      Provider<ScreenController> chatDeleteRxBusProvider,
      Provider<ChatApi> chatServiceProvider,
      Provider<AnalyticsVisitor> analyticsManagerProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.perLaunchStoreProvider = perLaunchStoreProvider;
    this.currentUserStoreProvider = currentUserStoreProvider;
    this.mapperProvider = mapperProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.chatDeleteRxBusProvider = chatDeleteRxBusProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ChatDao get() {
    // The eight Providers are resolved left to right in parameter order, all before the module is
    // called. If any one throws, the later ones are not asked and the module never runs.
    return provideChatRepo(module, dbProvider.get(), perLaunchStoreProvider.get(), currentUserStoreProvider.get(), mapperProvider.get(), chatStoreProvider.get(), chatDeleteRxBusProvider.get(), chatServiceProvider.get(), analyticsManagerProvider.get());
  }

  public static RepositoryModule_ProvideChatRepoFactory create(RepositoryModule module,
      Provider<TgzDatabase> dbProvider,
      Provider<ChatSyncRepository> perLaunchStoreProvider,
      Provider<UserSettingsStore> currentUserStoreProvider,
      Provider<ModelMapper> mapperProvider,
      Provider<ChatSource> chatStoreProvider,
      Provider<ScreenController> chatDeleteRxBusProvider,
      Provider<ChatApi> chatServiceProvider,
      Provider<AnalyticsVisitor> analyticsManagerProvider) {
    return new RepositoryModule_ProvideChatRepoFactory(module, dbProvider, perLaunchStoreProvider, currentUserStoreProvider, mapperProvider, chatStoreProvider, chatDeleteRxBusProvider, chatServiceProvider, analyticsManagerProvider);
  }

  /**
   * Argument order must stay in step with the module's provideChatRepo, which receives the values
   * unchanged; the result passes through Preconditions.d.
   */
  public static ChatDao provideChatRepo(RepositoryModule instance, TgzDatabase db,
      ChatSyncRepository perLaunchRepo, UserSettingsStore currentUserStore, ModelMapper mapper,
      ChatSource chatStore, ScreenController chatDeleteRxBus, ChatApi service,
      AnalyticsVisitor analyticsManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // ChatDao obtained here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepo(db, perLaunchRepo, currentUserStore, mapper, chatStore, chatDeleteRxBus, service, analyticsManager));
  }
}
