package app.ralredor;

import com.obvolia.android.data.db.TgzDatabase;

import rx.a_2;

import uv.b_2;

/**
 * Wraps whatever TgzDatabase the provider returns in a new DefaultCardTabStore on each get().
 */
public final class StorageProvider implements b_2 {
    private final a_2 databaseProvider;

    public StorageProvider(a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static StorageProvider create(a_2 databaseProvider) {
        return new StorageProvider(databaseProvider);
    }

    public static DefaultCardTabStore newInstance(TgzDatabase tgzDatabase) {
        return new DefaultCardTabStore(tgzDatabase);
    }

    @Override
    public DefaultCardTabStore get() {
        return newInstance((TgzDatabase) this.databaseProvider.get());
    }
}
