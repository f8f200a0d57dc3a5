package app.data;

import android.content.Context;

import com.obvolia.android.data.db.TgzDatabase;

import app.analytics.AnalyticStore;
import app.chat.sync.ChatSource;
import app.injection4.ModelMapper;
import app.settings.OrganizationStore;
import app.settings.UserSettingsStore;

import messagesync.MessageSync;

import app.api.ChatApi;
import app.api.UserApi;

import uv.b_2;

import rx.a_2;

/**
 * Each get() builds a new UserRepository, and nothing in this class keeps an instance.
 */
public final class RepositoryFactory implements b_2<UserRepository> {
    private final a_2<TgzDatabase>      databaseProvider;
    private final a_2<UserSettingsStore> syncProvider;
    private final a_2<MessageSync>      cacheProvider;
    private final a_2<ChatSource>       settingsProvider;
    private final a_2<UserApi>          prefsProvider;
    private final a_2<ChatApi>          fileProvider;
    private final a_2<AnalyticStore>    mediaProvider;
    private final a_2<ModelMapper>      firstDispatcherProvider;
    private final a_2<ModelMapper>      secondDispatcherProvider;
    private final a_2<OrganizationStore> workerProvider;
    private final a_2<Context>          contextProvider;

    /**
     * Arguments are stored by position. The field names do not follow the types they hold:
     * syncProvider holds UserSettingsStore and prefsProvider holds UserApi. Match them by type and
     * order, not by name. provider8 and provider9 are both ModelMapper, so swapping them still
     * compiles.
     */
    public RepositoryFactory(a_2<TgzDatabase> provider,
                             a_2<UserSettingsStore> provider2,
                             a_2<MessageSync> provider3,
                             a_2<ChatSource> provider4,
                             a_2<UserApi> provider5,
                             a_2<ChatApi> provider6,
                             a_2<AnalyticStore> provider7,
                             a_2<ModelMapper> provider8,
                             a_2<ModelMapper> provider9,
                             a_2<OrganizationStore> provider10,
                             a_2<Context> provider11) {
        this.databaseProvider       = provider;
        this.syncProvider           = provider2;
        this.cacheProvider          = provider3;
        this.settingsProvider       = provider4;
        this.prefsProvider          = provider5;
        this.fileProvider           = provider6;
        this.mediaProvider          = provider7;
        this.firstDispatcherProvider  = provider8;
        this.secondDispatcherProvider = provider9;
        this.workerProvider         = provider10;
        this.contextProvider        = provider11;
    }

    /**
     * Takes the same parameters in the same order as the constructor and adds no checks.
     */
    public static RepositoryFactory of(
            a_2<TgzDatabase> provider,
            a_2<UserSettingsStore> provider2,
            a_2<MessageSync> provider3,
            a_2<ChatSource> provider4,
            a_2<UserApi> provider5,
            a_2<ChatApi> provider6,
            a_2<AnalyticStore> provider7,
            a_2<ModelMapper> provider8,
            a_2<ModelMapper> provider9,
            a_2<OrganizationStore> provider10,
            a_2<Context> provider11) {
        return new RepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Builds the repository from ready instances without touching any field. The argument order
     * here is exactly the order passed on to UserRepository.
     */
    public static UserRepository create(TgzDatabase db, UserSettingsStore s, MessageSync ms, ChatSource cs,
                                        UserApi api, ChatApi ca, AnalyticStore as, ModelMapper m1, ModelMapper m2,
                                        OrganizationStore os, Context ctx) {
        return new UserRepository(db, s, ms, cs, api, ca, as, m1, m2, os, ctx);
    }

    @Override
    public UserRepository get() {
        // Calls get() on every field once per call, in constructor order, and hands the results
        // straight to create.
        return create(
                databaseProvider.get(),
                syncProvider.get(),
                cacheProvider.get(),
                settingsProvider.get(),
                prefsProvider.get(),
                fileProvider.get(),
                mediaProvider.get(),
                firstDispatcherProvider.get(),
                secondDispatcherProvider.get(),
                workerProvider.get(),
                contextProvider.get()
        );
    }
}
