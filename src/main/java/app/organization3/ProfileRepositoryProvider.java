/*
 * Dagger factory for OrganizationInteractor. It holds eight raw Providers. Each get call asks
 * every Provider for a value, casts it, and passes the results in a fixed order to the static
 * create, which constructs the interactor. Because the Providers are untyped, a binding of the
 * wrong type fails only at runtime, with a ClassCastException in get.
 */
package app.organization3;

import app.attachments.AttachmentApi;

import app.data.AppRepository;

import app.settings.AppSettings;
import app.settings.OrganizationStore;
import app.settings.TimestampStore;

import app.group5.GroupRepository;

import app.group6.GroupsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.organization5.OrganizationRepository;

public final class ProfileRepositoryProvider implements Factory {
    private final Provider apiProvider;
    private final Provider cacheProvider;
    private final Provider clockProvider;
    private final Provider dispatcherProvider;
    private final Provider orgProvider;
    private final Provider serviceProvider;
    private final Provider sessionProvider;
    private final Provider storeProvider;

    /**
     * The Providers' roles come from their position, not their names: in order they must yield
     * OrganizationStore, OrganizationRepository, AppRepository, GroupRepository, GroupsRepository,
     * AttachmentApi, AppSettings and TimestampStore.
     */
    public ProfileRepositoryProvider(Provider orgProvider, Provider apiProvider, Provider cacheProvider, Provider serviceProvider, Provider dispatcherProvider, Provider clockProvider, Provider storeProvider, Provider sessionProvider) {
        this.orgProvider = orgProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static alias of the constructor with the same parameter order.
     */
    public static ProfileRepositoryProvider of(Provider orgProvider, Provider apiProvider, Provider cacheProvider, Provider serviceProvider, Provider dispatcherProvider, Provider clockProvider, Provider storeProvider, Provider sessionProvider) {
        return new ProfileRepositoryProvider(orgProvider, apiProvider, cacheProvider, serviceProvider, dispatcherProvider, clockProvider, storeProvider, sessionProvider);
    }

    /**
     * Also callable directly with ready instances; each argument keeps its position in the
     * constructor call, whatever its parameter name says.
     */
    public static OrganizationInteractor create(OrganizationStore orgApi, OrganizationRepository apiRepo, AppRepository cache, GroupRepository storeProvider, GroupsRepository clockProvider, AttachmentApi strategy, AppSettings locationProvider, TimestampStore sessionStore) {
        return new OrganizationInteractor(orgApi, apiRepo, cache, storeProvider, clockProvider, strategy, locationProvider, sessionStore);
    }

    @Override
    public OrganizationInteractor get() {
        return create((OrganizationStore) this.orgProvider.get(), (OrganizationRepository) this.apiProvider.get(), (AppRepository) this.cacheProvider.get(), (GroupRepository) this.serviceProvider.get(), (GroupsRepository) this.dispatcherProvider.get(), (AttachmentApi) this.clockProvider.get(), (AppSettings) this.storeProvider.get(), (TimestampStore) this.sessionProvider.get());
    }
}
