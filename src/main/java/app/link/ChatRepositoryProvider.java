package app.link;

import app.auth3.AuthStore;

import app.data.AppRepository;

import rx.a_2;

import uv.b_2;

/**
 * Builds a LinkMentionService, not a ChatRepository, and every get() call constructs a new
 * instance.
 */
public final class ChatRepositoryProvider implements b_2 {

    private final a_2 apiProvider;
    private final a_2 cacheProvider;

    public ChatRepositoryProvider(a_2 apiProvider, a_2 cacheProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ChatRepositoryProvider create(a_2 apiProvider, a_2 cacheProvider) {
        return new ChatRepositoryProvider(apiProvider, cacheProvider);
    }

    public static LinkMentionService newInstance(AuthStore authStore, AppRepository appRepository) {
        return new LinkMentionService(authStore, appRepository);
    }

    @Override
    public LinkMentionService get() {
        // apiProvider must yield an AuthStore and cacheProvider an AppRepository, or these casts
        // throw ClassCastException.
        return newInstance((AuthStore) apiProvider.get(), (AppRepository) cacheProvider.get());
    }
}
