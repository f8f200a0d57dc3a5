/*
 * Dagger factory that builds a ComponentRepositoryImpl from three injected providers. get resolves
 * each provider on every call and passes the values to create, so each call yields a new
 * repository.
 */
package app.component;

import com.obvolia.android.data.db.TgzDatabase;

import app.api.OptionApi;
import app.api.SubtaskApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory {
    private final Provider databaseProvider;

    private final Provider sessionProvider;

    private final Provider clientProvider;

    public RepositoryProvider(Provider databaseProvider, Provider sessionProvider, Provider clientProvider) {
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
    }

    public static RepositoryProvider of(Provider databaseProvider, Provider sessionProvider, Provider clientProvider) {
        return new RepositoryProvider(databaseProvider, sessionProvider, clientProvider);
    }

    public static ComponentRepositoryImpl create(TgzDatabase database, OptionApi optionApi, SubtaskApi subtaskApi) {
        return new ComponentRepositoryImpl(database, optionApi, subtaskApi);
    }

    @Override
    public ComponentRepositoryImpl get() {
        // The casts tie each provider to a type: sessionProvider must supply an OptionApi and
        // clientProvider a SubtaskApi, or get throws ClassCastException.
        return create((TgzDatabase)this.databaseProvider.get(), (OptionApi)this.sessionProvider.get(), (SubtaskApi)this.clientProvider.get());
    }
}
