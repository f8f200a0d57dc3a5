/*
 * Builds OrganizationStatusSync objects from five dependencies: app repository, ChatRepository2,
 * organization repository, groups repository and card DAO. The factory holds one provider per
 * dependency. get() resolves all five at call time and passes them to createInstance, which
 * forwards them to the OrganizationStatusSync constructor in that exact order. Each get() returns
 * a new OrganizationStatusSync and nothing is cached here; whether the dependencies themselves are
 * shared is up to the providers.
 */
package app.di4;

import app.cards2.CardDao;

import app.chat4.ChatRepository2;

import app.data.AppRepository;

import app.group6.GroupsRepository;

import app.organization5.OrganizationRepository;

public final class ViewPresenterFactory implements dagger.internal.Factory<OrganizationStatusSync> {
    private final javax.inject.Provider<AppRepository> appRepositoryProvider;
    private final javax.inject.Provider<ChatRepository2> chatRepositoryProvider;
    private final javax.inject.Provider<OrganizationRepository> organizationRepositoryProvider;
    private final javax.inject.Provider<GroupsRepository> groupsRepositoryProvider;
    private final javax.inject.Provider<CardDao> cardDaoProvider;

    public ViewPresenterFactory(javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<ChatRepository2> chatRepositoryProvider, javax.inject.Provider<OrganizationRepository> organizationRepositoryProvider, javax.inject.Provider<GroupsRepository> groupsRepositoryProvider, javax.inject.Provider<CardDao> cardDaoProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.groupsRepositoryProvider = groupsRepositoryProvider;
        this.cardDaoProvider = cardDaoProvider;
    }

    /**
     * Static counterpart of the constructor; it resolves nothing, so no provider is queried until
     * get() runs.
     */
    public static ViewPresenterFactory create(javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<ChatRepository2> chatRepositoryProvider, javax.inject.Provider<OrganizationRepository> organizationRepositoryProvider, javax.inject.Provider<GroupsRepository> groupsRepositoryProvider, javax.inject.Provider<CardDao> cardDaoProvider) {
        return new ViewPresenterFactory(appRepositoryProvider, chatRepositoryProvider, organizationRepositoryProvider, groupsRepositoryProvider, cardDaoProvider);
    }

    /**
     * Takes ready values and skips the providers. get() delegates here, so a change to the
     * OrganizationStatusSync constructor's parameters has to be made in this method as well.
     */
    public static OrganizationStatusSync createInstance(AppRepository appRepository, ChatRepository2 chatRepository, OrganizationRepository organizationRepository, GroupsRepository groupsRepository, CardDao cardDao) {
        return new OrganizationStatusSync(appRepository, chatRepository, organizationRepository, groupsRepository, cardDao);
    }

    @Override
    public OrganizationStatusSync get() {
        // Queries each provider once per call, in parameter order.
        return createInstance(appRepositoryProvider.get(), chatRepositoryProvider.get(), organizationRepositoryProvider.get(), groupsRepositoryProvider.get(), cardDaoProvider.get());
    }
}
