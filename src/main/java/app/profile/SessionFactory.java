/*
 * Builds a ProfileInteractorImpl for Dagger: get draws one value from each of four raw providers,
 * casts each to the type its constructor position needs and passes them to the static
 * createSession, which calls the constructor. The static create wraps the four providers in a new
 * factory, and each get builds a new interactor.
 */
package app.profile;

import app.attachments.AttachmentApi;

import app.data.AppRepository;

import app.organization5.OrganizationRepository;

import app.settings.OrganizationStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionFactory implements Factory {

    private final Provider settingsProvider;
    private final Provider cacheProvider;
    private final Provider storageProvider;
    private final Provider schedulerProvider;

    public SessionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.settingsProvider = provider;
        this.cacheProvider = provider2;
        this.storageProvider = provider3;
        this.schedulerProvider = provider4;
    }

    @Override
    public ProfileInteractorImpl get() {
        // The casts tie each provider to a position: settingsProvider must yield an AttachmentApi,
        // cacheProvider an AppRepository, storageProvider an OrganizationRepository and
        // schedulerProvider an OrganizationStore; a mismatch throws ClassCastException when get
        // runs.
        return createSession((AttachmentApi) this.settingsProvider.get(), (AppRepository) this.cacheProvider.get(), (OrganizationRepository) this.storageProvider.get(), (OrganizationStore) this.schedulerProvider.get());
    }

    public static SessionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SessionFactory(provider, provider2, provider3, provider4);
    }

    public static ProfileInteractorImpl createSession(AttachmentApi attachmentApi, AppRepository appRepository, OrganizationRepository organizationRepository, OrganizationStore organizationStore) {
        return new ProfileInteractorImpl(attachmentApi, appRepository, organizationRepository, organizationStore);
    }
}
