package app.di4;

import app.cards2.CardDao;

import app.group6.GroupsRepository;

import app.settings.UserSettingsStore;

/**
 * Produces EventHandler. Each get() resolves all three providers and creates a new instance, so
 * nothing is shared between calls.
 */
public final class HandlerFactory implements uv.b_2<EventHandler> {
    private final rx.a_2<GroupsRepository> groupsRepositoryProvider;
    private final rx.a_2<CardDao> cardDaoProvider;
    private final rx.a_2<UserSettingsStore> userSettingsStoreProvider;

    public HandlerFactory(rx.a_2<GroupsRepository> groupsRepositoryProvider, rx.a_2<CardDao> cardDaoProvider, rx.a_2<UserSettingsStore> userSettingsStoreProvider) {
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.cardDaoProvider = cardDaoProvider;
        this.userSettingsStoreProvider = userSettingsStoreProvider;
    }

    public static HandlerFactory create(rx.a_2<GroupsRepository> groupsRepositoryProvider, rx.a_2<CardDao> cardDaoProvider, rx.a_2<UserSettingsStore> userSettingsStoreProvider) {
        return new HandlerFactory(groupsRepositoryProvider, cardDaoProvider, userSettingsStoreProvider);
    }

    /**
     * Argument order must match the EventHandler constructor. This static form builds one directly
     * from resolved dependencies.
     */
    public static EventHandler createInstance(GroupsRepository groupsRepository, CardDao cardDao, UserSettingsStore userSettingsStore) {
        return new EventHandler(groupsRepository, cardDao, userSettingsStore);
    }

    @Override
    public EventHandler get() {
        return createInstance(groupsRepositoryProvider.get(), cardDaoProvider.get(), userSettingsStoreProvider.get());
    }
}
