/*
 * The constructor and create keep six raw providers. Each get pulls one object from each provider,
 * casts it to the type of the matching ChatListInteractor constructor parameter, and passes them
 * to newInstance. Because the providers are untyped, a provider bound to some other type compiles
 * and fails only at get, with a ClassCastException.
 */
package app.chat;

import app.chat3.ChatDao;
import app.chat4.ChatRepository2;
import app.injection4.ModelMapper;
import app.messages.MessageStore;
import app.settings.OrganizationStore;

import dagger.internal.Factory;

/**
 * Creates a new ChatListInteractor on every get. Nothing here caches the result.
 */
public final class ChatsInteractorFactory implements Factory<ChatListInteractor> {

  /**
   * The field names do not follow the cast types: chatsRepositoryProvider supplies the
   * ChatRepository2 and chatRepositoryProvider supplies the ChatDao.
   */
  private final javax.inject.Provider chatsRepositoryProvider;
  private final javax.inject.Provider messagesRepositoryProvider;
  private final javax.inject.Provider chatToUiMapperProvider;
  private final javax.inject.Provider messageUiModelMapperProvider;
  private final javax.inject.Provider organizationStoreProvider;
  private final javax.inject.Provider chatRepositoryProvider;

  /**
   * The arguments are stored in the same order that get reads them.
   */
  public ChatsInteractorFactory(javax.inject.Provider chatsRepositoryProvider,
      javax.inject.Provider messagesRepositoryProvider, javax.inject.Provider chatToUiMapperProvider,
      javax.inject.Provider messageUiModelMapperProvider, javax.inject.Provider organizationStoreProvider,
      javax.inject.Provider chatRepositoryProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.chatToUiMapperProvider = chatToUiMapperProvider;
    this.messageUiModelMapperProvider = messageUiModelMapperProvider;
    this.organizationStoreProvider = organizationStoreProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Forwards to the constructor, keeping the argument order.
   */
  public static ChatsInteractorFactory create(javax.inject.Provider chatsRepositoryProvider,
      javax.inject.Provider messagesRepositoryProvider, javax.inject.Provider chatToUiMapperProvider,
      javax.inject.Provider messageUiModelMapperProvider, javax.inject.Provider organizationStoreProvider,
      javax.inject.Provider chatRepositoryProvider) {
    return new ChatsInteractorFactory(chatsRepositoryProvider, messagesRepositoryProvider,
        chatToUiMapperProvider, messageUiModelMapperProvider, organizationStoreProvider,
        chatRepositoryProvider);
  }

  /**
   * Builds the interactor straight from the objects, for callers that already hold them and have
   * no providers.
   */
  public static ChatListInteractor newInstance(ChatRepository2 chatsRepository,
      MessageStore messagesRepository, ModelMapper chatToUiMapper, ModelMapper messageUiModelMapper2,
      OrganizationStore organizationStore, ChatDao chatRepository) {
    return new ChatListInteractor(chatsRepository, messagesRepository, chatToUiMapper,
        messageUiModelMapper2, organizationStore, chatRepository);
  }

  /**
   * Each call asks every provider again, so whether two interactors share a dependency depends on
   * how that provider is bound.
   */
  @Override
  public ChatListInteractor get() {
    // The objects are matched to the parameters by position. Swapping the two ModelMapper
    // providers would still compile and run, with each mapper used in the other's place.
    return newInstance((ChatRepository2) chatsRepositoryProvider.get(),
        (MessageStore) messagesRepositoryProvider.get(), (ModelMapper) chatToUiMapperProvider.get(),
        (ModelMapper) messageUiModelMapperProvider.get(),
        (OrganizationStore) organizationStoreProvider.get(), (ChatDao) chatRepositoryProvider.get());
  }
}
