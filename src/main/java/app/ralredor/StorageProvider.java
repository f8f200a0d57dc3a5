/*
 * Factory that wraps the TgzDatabase from its Provider in a new DefaultCardTabStore on each get()
 * call; newInstance accepts the database directly.
 */
package app.ralredor;

import com.obvolia.android.data.db.TgzDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StorageProvider implements Factory {
    private final Provider databaseProvider;

    public StorageProvider(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static StorageProvider create(Provider databaseProvider) {
        return new StorageProvider(databaseProvider);
    }

    public static DefaultCardTabStore newInstance(TgzDatabase tgzDatabase) {
        return new DefaultCardTabStore(tgzDatabase);
    }

    @Override
    public DefaultCardTabStore get() {
        // A Provider returning something other than a TgzDatabase fails at this cast.
        return newInstance((TgzDatabase) this.databaseProvider.get());
    }
}
