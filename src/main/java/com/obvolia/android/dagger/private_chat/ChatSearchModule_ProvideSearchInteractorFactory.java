package com.obvolia.android.dagger.private_chat;

import chats.ChatRepositoryFlow;

import data.UserRepositoryApi;

import mapper.ChatModelMapper;

import resources.ResourceManager;

import rx.a_2;

import search.SearchFilterInteractor;

import settings.OrganizationStore;

import uv.b_2;
import uv.d_2;

/**
 * Builds a SearchFilterInteractor from the module and five providers. Every get() queries all five
 * providers again, and nothing in this class keeps the result.
 */
public final class ChatSearchModule_ProvideSearchInteractorFactory implements b_2 {
  private final ChatSearchModule module;

  private final a_2 userRepositoryProvider;

  private final a_2 chatsRepositoryProvider;

  private final a_2 resourceManagerProvider;

  private final a_2 chatUiMapperProvider;

  private final a_2 organizationStoreProvider;

  public ChatSearchModule_ProvideSearchInteractorFactory(ChatSearchModule module,
      a_2 userRepositoryProvider,
      a_2 chatsRepositoryProvider,
      a_2 resourceManagerProvider,
      a_2 chatUiMapperProvider,
      a_2 organizationStoreProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.chatUiMapperProvider = chatUiMapperProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public SearchFilterInteractor get() {
    // The casts must follow the parameter order of provideSearchInteractor. A provider of the
    // wrong type fails here with ClassCastException, not when the factory is built.
    return provideSearchInteractor(module, (UserRepositoryApi) userRepositoryProvider.get(), (ChatRepositoryFlow) chatsRepositoryProvider.get(), (ResourceManager) resourceManagerProvider.get(), (ChatModelMapper) chatUiMapperProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  public static ChatSearchModule_ProvideSearchInteractorFactory create(ChatSearchModule module,
      a_2 userRepositoryProvider,
      a_2 chatsRepositoryProvider,
      a_2 resourceManagerProvider,
      a_2 chatUiMapperProvider,
      a_2 organizationStoreProvider) {
    return new ChatSearchModule_ProvideSearchInteractorFactory(module, userRepositoryProvider, chatsRepositoryProvider, resourceManagerProvider, chatUiMapperProvider, organizationStoreProvider);
  }

  /**
   * Being static, this lets a caller that already holds the dependencies build the interactor
   * without a factory. The module's result passes through d_2.d before the cast.
   */
  public static SearchFilterInteractor provideSearchInteractor(ChatSearchModule instance,
      UserRepositoryApi userRepository, ChatRepositoryFlow chatsRepository,
      ResourceManager resourceManager, ChatModelMapper chatUiMapper,
      OrganizationStore organizationStore) {
    return (SearchFilterInteractor) d_2.d(instance.provideSearchInteractor(userRepository, chatsRepository, resourceManager, chatUiMapper, organizationStore));
  }
}
