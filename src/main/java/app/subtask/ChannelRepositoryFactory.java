package app.subtask;

import com.obvolia.android.data.db.TgzDatabase;

import dagger.internal.Factory;

import app.api.SubtaskApi;

import rx.a_2;

/**
 * Builds a new SubtaskRepositoryImpl on every get(); the field named chatDaoProvider holds the
 * SubtaskApi.
 */
public final class ChannelRepositoryFactory implements Factory<SubtaskRepositoryImpl> {
    private final a_2<TgzDatabase> databaseProvider;

    private final a_2<SubtaskApi> chatDaoProvider;

    public ChannelRepositoryFactory(a_2<TgzDatabase> databaseProvider, a_2<SubtaskApi> chatDaoProvider) {
        this.databaseProvider = databaseProvider;
        this.chatDaoProvider = chatDaoProvider;
    }

    @Override
    public SubtaskRepositoryImpl get() {
        return newRepository(databaseProvider.get(), chatDaoProvider.get());
    }

    public static ChannelRepositoryFactory create(a_2<TgzDatabase> databaseProvider, a_2<SubtaskApi> chatDaoProvider) {
        return new ChannelRepositoryFactory(databaseProvider, chatDaoProvider);
    }

    /**
     * Database first, then API; this order must match the SubtaskRepositoryImpl constructor.
     */
    public static SubtaskRepositoryImpl newRepository(TgzDatabase database, SubtaskApi chatApi) {
        return new SubtaskRepositoryImpl(database, chatApi);
    }
}
