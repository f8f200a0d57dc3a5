/*
 * Dagger factory that builds a ChatSource, backed by a new ChatRepository, from four providers.
 * get() pulls one value from each provider, casts it to the type that create expects, and passes
 * them on in the order database, settings, repository, cache.
 */
package app.chat.sync;

import app.bus.ScreenController;
import app.injection4.ModelMapper;
import app.sync2.MessageCallback;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<ChatSource> {
    private final Provider cacheProvider;
    private final Provider databaseProvider;
    private final Provider repositoryProvider;
    private final Provider settingsProvider;

    /**
     * The providers are raw, so their types are checked only by the casts in get(). A provider
     * that yields the wrong type fails there with a ClassCastException.
     */
    public DatabaseFactory(Provider databaseProvider, Provider settingsProvider, Provider repositoryProvider, Provider cacheProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }


    public static DatabaseFactory newFactory(Provider databaseProvider, Provider settingsProvider, Provider repositoryProvider, Provider cacheProvider) {
        return new DatabaseFactory(databaseProvider, settingsProvider, repositoryProvider, cacheProvider);
    }

    /**
     * Static path that needs no providers, for callers that already hold the four dependencies.
     */
    public static ChatSource create(TgzDatabase database, ScreenController settings, ModelMapper repository, MessageCallback cache) {
        return new ChatRepository(database, settings, repository, cache);
    }


    @Override
    public final ChatSource get() {
        // Each call builds a new ChatRepository, so any single-instance scoping has to come from
        // outside this factory.
        return create((TgzDatabase) this.databaseProvider.get(), (ScreenController) this.settingsProvider.get(), (ModelMapper) this.repositoryProvider.get(), (MessageCallback) this.cacheProvider.get());
    }
}
