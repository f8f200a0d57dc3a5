/*
 * Dagger factory that builds a UserRepository from eleven injected providers. It holds the
 * providers, and on each get() it reads one value from every provider and passes them to the
 * static create, which calls the UserRepository constructor. The static of and create methods let
 * callers build the factory, or the repository itself, directly.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<UserRepository> {
    /**
     * The type parameter of each provider tells what it supplies. Fields are paired with
     * constructor arguments by position.
     */
    private final Provider<TgzDatabase>      databaseProvider;
    private final Provider<UserSettingsStore> syncProvider;
    private final Provider<MessageSync>      cacheProvider;
    private final Provider<ChatSource>       settingsProvider;
    private final Provider<UserApi>          prefsProvider;
    private final Provider<ChatApi>          fileProvider;
    private final Provider<AnalyticStore>    mediaProvider;
    /**
     * Two providers share the ModelMapper type, so the compiler cannot catch a swap. provider8
     * must stay first and provider9 second, matching the m1 and m2 arguments of create.
     */
    private final Provider<ModelMapper>      firstDispatcherProvider;
    private final Provider<ModelMapper>      secondDispatcherProvider;
    private final Provider<OrganizationStore> workerProvider;
    private final Provider<Context>          contextProvider;

    public RepositoryFactory(Provider<TgzDatabase> provider,
                             Provider<UserSettingsStore> provider2,
                             Provider<MessageSync> provider3,
                             Provider<ChatSource> provider4,
                             Provider<UserApi> provider5,
                             Provider<ChatApi> provider6,
                             Provider<AnalyticStore> provider7,
                             Provider<ModelMapper> provider8,
                             Provider<ModelMapper> provider9,
                             Provider<OrganizationStore> provider10,
                             Provider<Context> provider11) {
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
     * Static counterpart of the constructor, taking the same eleven providers in the same order.
     */
    public static RepositoryFactory of(
            Provider<TgzDatabase> provider,
            Provider<UserSettingsStore> provider2,
            Provider<MessageSync> provider3,
            Provider<ChatSource> provider4,
            Provider<UserApi> provider5,
            Provider<ChatApi> provider6,
            Provider<AnalyticStore> provider7,
            Provider<ModelMapper> provider8,
            Provider<ModelMapper> provider9,
            Provider<OrganizationStore> provider10,
            Provider<Context> provider11) {
        return new RepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Builds the repository from ready values without any provider, passing them straight to the
     * UserRepository constructor in parameter order.
     */
    public static UserRepository create(TgzDatabase db, UserSettingsStore s, MessageSync ms, ChatSource cs,
                                        UserApi api, ChatApi ca, AnalyticStore as, ModelMapper m1, ModelMapper m2,
                                        OrganizationStore os, Context ctx) {
        return new UserRepository(db, s, ms, cs, api, ca, as, m1, m2, os, ctx);
    }

    @Override
    public UserRepository get() {
        // Each call reads every provider afresh and constructs a new UserRepository, so whether
        // the dependencies are shared depends on how each provider is scoped. The argument order
        // here must match create.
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
