/*
 * Factory producing one LinkMentionService per get() call from an AuthStore and an AppRepository,
 * each pulled from its own Provider. newInstance accepts both dependencies directly.
 */
package app.link;

import app.auth3.AuthStore;

import app.data.AppRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatRepositoryProvider implements Factory {

    /**
     * apiProvider must yield the AuthStore and cacheProvider the AppRepository; the raw Provider
     * types defer any mismatch to a ClassCastException in get().
     */
    private final Provider apiProvider;
    private final Provider cacheProvider;

    public ChatRepositoryProvider(Provider apiProvider, Provider cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ChatRepositoryProvider create(Provider apiProvider, Provider cacheProvider) {
        return new ChatRepositoryProvider(apiProvider, cacheProvider);
    }

    public static LinkMentionService newInstance(AuthStore authStore, AppRepository appRepository) {
        return new LinkMentionService(authStore, appRepository);
    }

    @Override
    public LinkMentionService get() {
        return newInstance((AuthStore) apiProvider.get(), (AppRepository) cacheProvider.get());
    }
}
