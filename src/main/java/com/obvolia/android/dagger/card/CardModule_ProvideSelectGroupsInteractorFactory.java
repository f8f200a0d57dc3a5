/*
 * Produces a SyncRepository for Dagger from four dependencies passed to
 * CardModule.provideSelectGroupsInteractor: GroupsRepository, AppRepository, OrganizationStore and
 * the CardDao from app.cards2. The constructor and create only store the module and providers, so
 * nothing is resolved until get(). Each get() then pulls one value from every provider and lets
 * the module combine them, caching nothing itself.
 */
package com.obvolia.android.dagger.card;

import app.cards2.CardDao;

import app.data.AppRepository;

import app.data3.SyncRepository;

import app.group6.GroupsRepository;

import app.settings.OrganizationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardModule_ProvideSelectGroupsInteractorFactory implements Factory<SyncRepository> {
    /**
     * Module instance whose provideSelectGroupsInteractor does the actual construction; the same
     * instance is used by every get() call on this factory.
     */
    private final CardModule module;

    private final Provider<GroupsRepository> groupsRepositoryProvider;

    private final Provider<AppRepository> userRepositoryProvider;

    private final Provider<OrganizationStore> organizationStoreProvider;

    private final Provider<CardDao> cardRepositoryProvider;

    public CardModule_ProvideSelectGroupsInteractorFactory(CardModule module,
            Provider<GroupsRepository> groupsRepositoryProvider,
            Provider<AppRepository> userRepositoryProvider,
            Provider<OrganizationStore> organizationStoreProvider,
            Provider<CardDao> cardRepositoryProvider) {
        this.module = module;
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.organizationStoreProvider = organizationStoreProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    /**
     * Providers are asked in field order: groups, user, organization, card. An exception from one
     * stops the remaining calls.
     */
    @Override
    public SyncRepository get() {
        return provideSelectGroupsInteractor(module, groupsRepositoryProvider.get(), userRepositoryProvider.get(), organizationStoreProvider.get(), cardRepositoryProvider.get());
    }

    public static CardModule_ProvideSelectGroupsInteractorFactory create(CardModule module,
            Provider<GroupsRepository> groupsRepositoryProvider,
            Provider<AppRepository> userRepositoryProvider,
            Provider<OrganizationStore> organizationStoreProvider,
            Provider<CardDao> cardRepositoryProvider) {
        return new CardModule_ProvideSelectGroupsInteractorFactory(module, groupsRepositoryProvider, userRepositoryProvider, organizationStoreProvider, cardRepositoryProvider);
    }

    /**
     * Passes its arguments through in the same order the module method takes them; a null result
     * becomes a NullPointerException.
     */
    public static SyncRepository provideSelectGroupsInteractor(CardModule instance,
            GroupsRepository groupsRepository, AppRepository userRepository,
            OrganizationStore organizationStore, CardDao cardRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelectGroupsInteractor(groupsRepository, userRepository, organizationStore, cardRepository));
    }
}
