/*
 * Dagger factory producing SubtaskRepositoryImpl from a TgzDatabase provider and a SubtaskApi
 * provider. get() resolves both and hands them to newRepository, which constructs the repository
 * with the database first and the API second.
 */
package app.subtask;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

import app.api.SubtaskApi;

import javax.inject.Provider;

public final class ChannelRepositoryFactory implements Factory<SubtaskRepositoryImpl> {
    private final Provider<TgzDatabase> databaseProvider;

    /**
     * Supplies the SubtaskApi that becomes the repository's second constructor argument.
     */
    private final Provider<SubtaskApi> chatDaoProvider;

    public ChannelRepositoryFactory(Provider<TgzDatabase> databaseProvider, Provider<SubtaskApi> chatDaoProvider) {
        this.databaseProvider = databaseProvider;
        this.chatDaoProvider = chatDaoProvider;
    }

    @Override
    public SubtaskRepositoryImpl get() {
        // Every call resolves both providers and builds a new repository instance.
        return newRepository(databaseProvider.get(), chatDaoProvider.get());
    }

    public static ChannelRepositoryFactory create(Provider<TgzDatabase> databaseProvider, Provider<SubtaskApi> chatDaoProvider) {
        return new ChannelRepositoryFactory(databaseProvider, chatDaoProvider);
    }

    public static SubtaskRepositoryImpl newRepository(TgzDatabase database, SubtaskApi chatApi) {
        return new SubtaskRepositoryImpl(database, chatApi);
    }
}
