/*
 * Builds EventHandler objects from a groups repository, a card DAO and a user settings store, each
 * reached through its own provider. get() asks each provider once per call, in field order. It
 * hands the three values to createInstance, which constructs a new EventHandler every time.
 */
package app.di4;

import app.cards2.CardDao;

import app.group6.GroupsRepository;

import app.settings.UserSettingsStore;

public final class HandlerFactory implements dagger.internal.Factory<EventHandler> {
    private final javax.inject.Provider<GroupsRepository> groupsRepositoryProvider;
    private final javax.inject.Provider<CardDao> cardDaoProvider;
    private final javax.inject.Provider<UserSettingsStore> userSettingsStoreProvider;

    public HandlerFactory(javax.inject.Provider<GroupsRepository> groupsRepositoryProvider, javax.inject.Provider<CardDao> cardDaoProvider, javax.inject.Provider<UserSettingsStore> userSettingsStoreProvider) {
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.cardDaoProvider = cardDaoProvider;
        this.userSettingsStoreProvider = userSettingsStoreProvider;
    }

    public static HandlerFactory create(javax.inject.Provider<GroupsRepository> groupsRepositoryProvider, javax.inject.Provider<CardDao> cardDaoProvider, javax.inject.Provider<UserSettingsStore> userSettingsStoreProvider) {
        return new HandlerFactory(groupsRepositoryProvider, cardDaoProvider, userSettingsStoreProvider);
    }

    /**
     * Lets callers that already hold the three values skip the providers. The arguments go to the
     * EventHandler constructor in the same order.
     */
    public static EventHandler createInstance(GroupsRepository groupsRepository, CardDao cardDao, UserSettingsStore userSettingsStore) {
        return new EventHandler(groupsRepository, cardDao, userSettingsStore);
    }

    @Override
    public EventHandler get() {
        return createInstance(groupsRepositoryProvider.get(), cardDaoProvider.get(), userSettingsStoreProvider.get());
    }
}
