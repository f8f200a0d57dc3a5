/*
 * Injection factory that creates a new ChatListSourceImpl on every get() from a chat repository, a
 * message store, two model mappers and an organization store. create mirrors the constructor, and
 * get() resolves the providers and delegates to newInstance.
 */
package app.chatlist2;

import app.chat4.ChatRepository2;
import app.injection4.ModelMapper;
import app.messages.MessageStore;
import app.settings.OrganizationStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatListSourceFactory implements Factory {
    private final Provider chatRepositoryProvider;

    private final Provider messageStoreProvider;

    private final Provider modelMapperProvider;

    /**
     * This second mapper has the same ModelMapper type as modelMapperProvider, so only its
     * position tells the two apart.
     */
    private final Provider otherModelMapperProvider;

    private final Provider organizationStoreProvider;

    public ChatListSourceFactory(Provider chatRepositoryProvider, Provider messageStoreProvider, Provider modelMapperProvider, Provider otherModelMapperProvider, Provider organizationStoreProvider) {
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.modelMapperProvider = modelMapperProvider;
        this.otherModelMapperProvider = otherModelMapperProvider;
        this.organizationStoreProvider = organizationStoreProvider;
    }

    public static ChatListSourceFactory create(Provider chatRepositoryProvider, Provider messageStoreProvider, Provider modelMapperProvider, Provider otherModelMapperProvider, Provider organizationStoreProvider) {
        return new ChatListSourceFactory(chatRepositoryProvider, messageStoreProvider, modelMapperProvider, otherModelMapperProvider, organizationStoreProvider);
    }

    /**
     * Both mapper parameters have the same type, so swapping them still compiles; their order must
     * match the ChatListSourceImpl constructor.
     */
    public static ChatListSourceImpl newInstance(ChatRepository2 chatRepository, MessageStore messageStore, ModelMapper modelMapper, ModelMapper otherModelMapper, OrganizationStore organizationStore) {
        return new ChatListSourceImpl(chatRepository, messageStore, modelMapper, otherModelMapper, organizationStore);
    }

    @Override
    public ChatListSourceImpl get() {
        // Every call queries each provider again, so what is shared between instances depends on
        // how each provider is scoped.
        return newInstance((ChatRepository2) this.chatRepositoryProvider.get(), (MessageStore) this.messageStoreProvider.get(), (ModelMapper) this.modelMapperProvider.get(), (ModelMapper) this.otherModelMapperProvider.get(), (OrganizationStore) this.organizationStoreProvider.get());
    }
}
