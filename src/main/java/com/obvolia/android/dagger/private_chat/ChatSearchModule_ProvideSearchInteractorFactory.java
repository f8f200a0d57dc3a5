/*
 * Supplies the chat search DataSource to the dependency graph. Each get() pulls one object from
 * each of the five Providers stored at construction, casts it to the matching parameter type, and
 * passes them to the static provideSearchInteractor, which calls the module method and rejects a
 * null result. create() and the constructor take the Providers in the same order, so each slot
 * must match the module method's parameter of the same position. Nothing is cached here, so
 * whether repeated get() calls share objects depends on the Providers.
 */
package com.obvolia.android.dagger.private_chat;

import app.chat4.ChatRepository2;

import app.data.AppRepository;

import app.injection4.ModelMapper;

import app.resources.ResourceManager;

import javax.inject.Provider;

import app.search.DataSource;

import app.settings.OrganizationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatSearchModule_ProvideSearchInteractorFactory implements Factory {
  /**
   * Held by reference and used on every get(), so any state kept in the module is seen by each
   * call.
   */
  private final ChatSearchModule module;

  private final Provider userRepositoryProvider;

  private final Provider chatsRepositoryProvider;

  private final Provider resourceManagerProvider;

  private final Provider chatUiMapperProvider;

  private final Provider organizationStoreProvider;

  public ChatSearchModule_ProvideSearchInteractorFactory(ChatSearchModule module,
      Provider userRepositoryProvider,
      Provider chatsRepositoryProvider,
      Provider resourceManagerProvider,
      Provider chatUiMapperProvider,
      Provider organizationStoreProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.chatUiMapperProvider = chatUiMapperProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public DataSource get() {
    // Providers are queried once per call, left to right in field order. A Provider that yields
    // the wrong type fails here with ClassCastException, before the module method runs.
    return provideSearchInteractor(module, (AppRepository) userRepositoryProvider.get(), (ChatRepository2) chatsRepositoryProvider.get(), (ResourceManager) resourceManagerProvider.get(), (ModelMapper) chatUiMapperProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  public static ChatSearchModule_ProvideSearchInteractorFactory create(ChatSearchModule module,
      Provider userRepositoryProvider,
      Provider chatsRepositoryProvider,
      Provider resourceManagerProvider,
      Provider chatUiMapperProvider,
      Provider organizationStoreProvider) {
    return new ChatSearchModule_ProvideSearchInteractorFactory(module, userRepositoryProvider, chatsRepositoryProvider, resourceManagerProvider, chatUiMapperProvider, organizationStoreProvider);
  }

  /**
   * Being static, this lets a caller that already holds the dependencies build the interactor
   * without a factory. The module's result passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static DataSource provideSearchInteractor(ChatSearchModule instance,
      AppRepository userRepository, ChatRepository2 chatsRepository,
      ResourceManager resourceManager, ModelMapper chatUiMapper,
      OrganizationStore organizationStore) {
    return (DataSource) Preconditions.checkNotNullFromProvides(instance.provideSearchInteractor(userRepository, chatsRepository, resourceManager, chatUiMapper, organizationStore));
  }
}
