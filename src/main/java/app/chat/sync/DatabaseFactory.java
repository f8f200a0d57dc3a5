package app.chat.sync;

import app.bus.ScreenController;
import app.injection4.ModelMapper;
import app.sync2.MessageCallback;

import com.obvolia.android.data.db.TgzDatabase;

import factories.InstanceFactory;

import provision.InstanceProvider;

public final class DatabaseFactory implements InstanceFactory<ChatSource> {
    /**
     * These providers are raw, and get() casts their values. A wrongly bound provider fails with
     * ClassCastException only when get() runs.
     */
    private final InstanceProvider cacheProvider;
    private final InstanceProvider databaseProvider;
    private final InstanceProvider repositoryProvider;
    private final InstanceProvider settingsProvider;

    /**
     * Parameters come in a different order than the field declarations. newFactory and get()
     * follow this constructor order.
     */
    public DatabaseFactory(InstanceProvider databaseProvider, InstanceProvider settingsProvider, InstanceProvider repositoryProvider, InstanceProvider cacheProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }


    public static DatabaseFactory newFactory(InstanceProvider databaseProvider, InstanceProvider settingsProvider, InstanceProvider repositoryProvider, InstanceProvider cacheProvider) {
        return new DatabaseFactory(databaseProvider, settingsProvider, repositoryProvider, cacheProvider);
    }

    public static ChatSource create(TgzDatabase database, ScreenController settings, ModelMapper repository, MessageCallback cache) {
        return new ChatSource(database, settings, repository, cache);
    }


    @Override
    public final ChatSource get() {
        // Creates a new ChatSource from freshly fetched dependencies on each call.
        return create((TgzDatabase) this.databaseProvider.get(), (ScreenController) this.settingsProvider.get(), (ModelMapper) this.repositoryProvider.get(), (MessageCallback) this.cacheProvider.get());
    }
}
