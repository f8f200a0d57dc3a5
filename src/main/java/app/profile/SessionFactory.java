package app.profile;

import app.attachments.AttachmentApi;

import app.data.AppRepository;

import app.organization5.OrganizationRepository;

import app.settings.OrganizationStore;

import rx.a_2;

import uv.b_2;

/**
 * Builds a new ProfileInteractorImpl on each get() from four providers.
 */
public final class SessionFactory implements b_2 {

    private final a_2 settingsProvider;
    private final a_2 cacheProvider;
    private final a_2 storageProvider;
    private final a_2 schedulerProvider;

    public SessionFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.settingsProvider = provider;
        this.cacheProvider = provider2;
        this.storageProvider = provider3;
        this.schedulerProvider = provider4;
    }

    @Override
    public ProfileInteractorImpl get() {
        // Providers are read by position: the first must yield an AttachmentApi, the second an
        // AppRepository, the third an OrganizationRepository and the fourth an OrganizationStore.
        // A wrong type throws ClassCastException.
        return createSession((AttachmentApi) this.settingsProvider.get(), (AppRepository) this.cacheProvider.get(), (OrganizationRepository) this.storageProvider.get(), (OrganizationStore) this.schedulerProvider.get());
    }

    public static SessionFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new SessionFactory(provider, provider2, provider3, provider4);
    }

    public static ProfileInteractorImpl createSession(AttachmentApi attachmentApi, AppRepository appRepository, OrganizationRepository organizationRepository, OrganizationStore organizationStore) {
        return new ProfileInteractorImpl(attachmentApi, appRepository, organizationRepository, organizationStore);
    }
}
