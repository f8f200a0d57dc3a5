/*
 * Injection factory that assembles a PrineTraSource from nine collaborators: card and task data,
 * attachments, chat storage and repository, groups, cards, organization settings and user
 * settings. create and the constructor only keep the providers. get() resolves each provider and
 * passes the results to newInstance, which is also the route for building one by hand without
 * providers.
 */
package app.card.members;

import app.attachments.AttachmentApi;
import app.board.repository.CardRepository;
import app.cards2.CardDao;
import app.chat4.ChatRepository2;
import app.chat3.ChatDao;
import app.group6.GroupsRepository;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;
import app.tasks.TaskApi;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new PrineTraSource on every get(). Each dependency is pulled from its provider at
 * that moment and is not cached.
 */
public final class PrineTraSourceFactory implements Factory {
    /**
     * Providers are raw types, so their results are type-checked only by the casts in get().
     */
    private final Provider cardDaoProvider;

    private final Provider taskApiProvider;

    private final Provider attachmentApiProvider;

    private final Provider chatDaoProvider;

    private final Provider chatRepositoryProvider;

    private final Provider groupsRepositoryProvider;

    private final Provider cardRepositoryProvider;

    private final Provider organizationStoreProvider;

    private final Provider userSettingsStoreProvider;

    /**
     * Every parameter here is a raw Provider, so swapping two of them still compiles but makes a
     * cast in get() fail at runtime.
     */
    public PrineTraSourceFactory(Provider cardDaoProvider, Provider taskApiProvider, Provider attachmentApiProvider, Provider chatDaoProvider, Provider chatRepositoryProvider, Provider groupsRepositoryProvider, Provider cardRepositoryProvider, Provider organizationStoreProvider, Provider userSettingsStoreProvider) {
        this.cardDaoProvider = cardDaoProvider;
        this.taskApiProvider = taskApiProvider;
        this.attachmentApiProvider = attachmentApiProvider;
        this.chatDaoProvider = chatDaoProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.organizationStoreProvider = organizationStoreProvider;
        this.userSettingsStoreProvider = userSettingsStoreProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static PrineTraSourceFactory create(Provider cardDaoProvider, Provider taskApiProvider, Provider attachmentApiProvider, Provider chatDaoProvider, Provider chatRepositoryProvider, Provider groupsRepositoryProvider, Provider cardRepositoryProvider, Provider organizationStoreProvider, Provider userSettingsStoreProvider) {
        return new PrineTraSourceFactory(cardDaoProvider, taskApiProvider, attachmentApiProvider, chatDaoProvider, chatRepositoryProvider, groupsRepositoryProvider, cardRepositoryProvider, organizationStoreProvider, userSettingsStoreProvider);
    }

    /**
     * Argument order must match the PrineTraSource constructor. All nine types differ, so a
     * mismatch fails to compile.
     */
    public static PrineTraSource newInstance(CardDao cardDao, TaskApi taskApi, AttachmentApi attachmentApi, ChatDao chatDao, ChatRepository2 chatRepository, GroupsRepository groupsRepository, CardRepository cardRepository, OrganizationStore organizationStore, UserSettingsStore userSettingsStore) {
        return new PrineTraSource(cardDao, taskApi, attachmentApi, chatDao, chatRepository, groupsRepository, cardRepository, organizationStore, userSettingsStore);
    }

    @Override
    public PrineTraSource get() {
        // Providers are queried in constructor order. A ClassCastException here means a provider
        // is bound to the wrong type.
        return newInstance((CardDao) this.cardDaoProvider.get(), (TaskApi) this.taskApiProvider.get(), (AttachmentApi) this.attachmentApiProvider.get(), (ChatDao) this.chatDaoProvider.get(), (ChatRepository2) this.chatRepositoryProvider.get(), (GroupsRepository) this.groupsRepositoryProvider.get(), (CardRepository) this.cardRepositoryProvider.get(), (OrganizationStore) this.organizationStoreProvider.get(), (UserSettingsStore) this.userSettingsStoreProvider.get());
    }
}
