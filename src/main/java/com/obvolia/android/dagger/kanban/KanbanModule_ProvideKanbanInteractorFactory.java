/*
 * Builds the kanban DataSource for Dagger from eight dependencies, which
 * KanbanModule.provideKanbanInteractor combines. They are the board and card repositories, the
 * chat DAO, the group repository, the organization, user-settings and timestamp stores, and a
 * ResourceManager. The constructor and create only store the module and providers, so creating
 * this factory resolves nothing. Each get() then asks every provider for a value and passes them
 * all to the module, caching nothing itself.
 */
package com.obvolia.android.dagger.kanban;

import app.board.repository.CardRepository;

import app.cards2.CardDao;

import app.chat3.ChatDao;

import app.group5.GroupRepository;

import app.kanban.DataSource;

import app.resources.ResourceManager;

import app.settings.OrganizationStore;
import app.settings.TimestampStore;
import app.settings.UserSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KanbanModule_ProvideKanbanInteractorFactory implements Factory<DataSource> {
    private final KanbanModule module;

    /**
     * Holds the CardRepository from app.board.repository, a different type from the
     * card.CardRepository returned by the CardModule factory, despite the shared simple name.
     */
    private final Provider<CardRepository> boardRepositoryProvider;

    /**
     * CardDao here is the app.cards2 type, as in the select-groups factory, not the app.component
     * one.
     */
    private final Provider<CardDao> cardRepositoryProvider;

    private final Provider<ChatDao> chatRepositoryProvider;

    private final Provider<GroupRepository> groupRepositoryProvider;

    private final Provider<OrganizationStore> organizationStoreProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<UserSettingsStore> userStoreProvider;

    /**
     * Called kanbanStoreProvider but typed TimestampStore; its value is the last argument passed
     * to the module.
     */
    private final Provider<TimestampStore> kanbanStoreProvider;

    public KanbanModule_ProvideKanbanInteractorFactory(KanbanModule module,
            Provider<CardRepository> boardRepositoryProvider,
            Provider<CardDao> cardRepositoryProvider,
            Provider<ChatDao> chatRepositoryProvider,
            Provider<GroupRepository> groupRepositoryProvider,
            Provider<OrganizationStore> organizationStoreProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<UserSettingsStore> userStoreProvider,
            Provider<TimestampStore> kanbanStoreProvider) {
        this.module = module;
        this.boardRepositoryProvider = boardRepositoryProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.organizationStoreProvider = organizationStoreProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.userStoreProvider = userStoreProvider;
        this.kanbanStoreProvider = kanbanStoreProvider;
    }

    /**
     * The nine arguments are evaluated left to right, so the providers are asked in field order.
     * If one throws, the rest are skipped and no DataSource is built.
     */
    @Override
    public DataSource get() {
        return provideKanbanInteractor(module, boardRepositoryProvider.get(), cardRepositoryProvider.get(), chatRepositoryProvider.get(), groupRepositoryProvider.get(), organizationStoreProvider.get(), resourceManagerProvider.get(), userStoreProvider.get(), kanbanStoreProvider.get());
    }

    public static KanbanModule_ProvideKanbanInteractorFactory create(KanbanModule module,
            Provider<CardRepository> boardRepositoryProvider,
            Provider<CardDao> cardRepositoryProvider,
            Provider<ChatDao> chatRepositoryProvider,
            Provider<GroupRepository> groupRepositoryProvider,
            Provider<OrganizationStore> organizationStoreProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<UserSettingsStore> userStoreProvider,
            Provider<TimestampStore> kanbanStoreProvider) {
        return new KanbanModule_ProvideKanbanInteractorFactory(module, boardRepositoryProvider, cardRepositoryProvider, chatRepositoryProvider, groupRepositoryProvider, organizationStoreProvider, resourceManagerProvider, userStoreProvider, kanbanStoreProvider);
    }

    /**
     * Static entry point taking already-resolved values in the same order as the module method; a
     * null DataSource from the module becomes a NullPointerException.
     */
    public static DataSource provideKanbanInteractor(KanbanModule instance,
            CardRepository boardRepository, CardDao cardRepository, ChatDao chatRepository,
            GroupRepository groupRepository, OrganizationStore organizationStore,
            ResourceManager resourceManager, UserSettingsStore userStore,
            TimestampStore kanbanStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideKanbanInteractor(boardRepository, cardRepository, chatRepository, groupRepository, organizationStore, resourceManager, userStore, kanbanStore));
    }
}
