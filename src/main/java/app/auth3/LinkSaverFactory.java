/*
 * Injection factory that builds a new LinkSaver on each get() from a preference store, a link DAO
 * and an attachment API. create and the constructor only store the three providers. get() resolves
 * them and hands the results to newInstance, which can also build a LinkSaver directly without
 * providers.
 */
package app.auth3;

import app.api.AttachmentApi;
import app.prefs.PreferenceStore;

import com.obvolia.android.data.db.LinkDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LinkSaverFactory implements Factory {
    private final Provider preferenceStoreProvider;

    private final Provider linkDaoProvider;

    private final Provider linkApiProvider;

    public LinkSaverFactory(Provider preferenceStoreProvider, Provider linkDaoProvider, Provider linkApiProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.linkDaoProvider = linkDaoProvider;
        this.linkApiProvider = linkApiProvider;
    }

    public static LinkSaverFactory create(Provider preferenceStoreProvider, Provider linkDaoProvider, Provider linkApiProvider) {
        return new LinkSaverFactory(preferenceStoreProvider, linkDaoProvider, linkApiProvider);
    }

    public static LinkSaver newInstance(PreferenceStore preferenceStore, LinkDao linkDao, AttachmentApi linkApi) {
        return new LinkSaver(preferenceStore, linkDao, linkApi);
    }

    @Override
    public LinkSaver get() {
        // The providers are raw, so each result is cast; a provider bound to the wrong type fails
        // here with a ClassCastException.
        return newInstance((PreferenceStore) this.preferenceStoreProvider.get(), (LinkDao) this.linkDaoProvider.get(), (AttachmentApi) this.linkApiProvider.get());
    }
}
