/*
 * Builds a MessageStore for Dagger from ten dependencies: a database, a message API, two mappers,
 * a MessageCallback, a ScreenController, a CompositeApi, CardActions, an AnalyticsVisitor and an
 * OrganizationStore. The constructor and create only keep the Providers. get() asks each one for a
 * value, in field order, and hands the results with the RepositoryModule to the static
 * provideMessagesRepo proxy. The proxy calls RepositoryModule.provideMessagesRepo and passes its
 * result through checkNotNullFromProvides, which throws NullPointerException on null. No built
 * store is held, so every get() resolves all ten Providers again and makes another module call.
 */
package com.obvolia.android.dagger.network;

import app.card.CardActions;

import com.obvolia.android.data.db.TgzDatabase;

import analytics.events.AnalyticsVisitor;

import app.settings.OrganizationStore;

import app.injection4.MessageMapper;
import app.injection4.MessageSendMapper;

import app.api.MessageApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.messages.CompositeApi;
import app.messages.MessageStore;

import app.sync2.MessageCallback;

import app.bus.ScreenController;

public final class RepositoryModule_ProvideMessagesRepoFactory implements Factory<MessageStore> {
    /**
     * Module instance whose provideMessagesRepo does the construction; the same instance serves
     * every get() call.
     */
    private final RepositoryModule module;

    private final Provider<TgzDatabase> dbProvider;

    private final Provider<MessageApi> messageServiceProvider;

    /**
     * MessageMapper and MessageSendMapper are separate types, read third and fourth in get().
     */
    private final Provider<MessageMapper> messageMapperProvider;

    private final Provider<MessageSendMapper> messageSendMapperProvider;

    /**
     * Provides the MessageCallback; the proxy forwards it under the name messageStore.
     */
    private final Provider<MessageCallback> messageStoreProvider;

    /**
     * The ScreenController value, passed sixth, between the MessageCallback and the CompositeApi.
     */
    private final Provider<ScreenController> eventBusProvider;

    /**
     * CompositeApi source, used only as the seventh module argument.
     */
    private final Provider<CompositeApi> compositeInsertDelegateProvider;

    /**
     * Supplies CardActions; the proxy calls its parameter backgroundJobRepository.
     */
    private final Provider<CardActions> backgroundJobProvider;

    /**
     * Supplies the AnalyticsVisitor, forwarded ninth, just before the OrganizationStore.
     */
    private final Provider<AnalyticsVisitor> analyticsManagerProvider;

    private final Provider<OrganizationStore> organizationStoreProvider;

    /**
     * Stores the ten Providers without calling them, so no dependency is resolved when the factory
     * is built.
     */
    public RepositoryModule_ProvideMessagesRepoFactory(RepositoryModule module, Provider<TgzDatabase> dbProvider,
                                                       Provider<MessageApi> messageServiceProvider,
                                                       Provider<MessageMapper> messageMapperProvider,
                                                       Provider<MessageSendMapper> messageSendMapperProvider,
                                                       Provider<MessageCallback> messageStoreProvider,
                                                       Provider<ScreenController> eventBusProvider,
                                                       Provider<CompositeApi> compositeInsertDelegateProvider,
                                                       Provider<CardActions> backgroundJobProvider,
                                                       Provider<AnalyticsVisitor> analyticsManagerProvider,
                                                       Provider<OrganizationStore> organizationStoreProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
        this.messageServiceProvider = messageServiceProvider;
        this.messageMapperProvider = messageMapperProvider;
        this.messageSendMapperProvider = messageSendMapperProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.eventBusProvider = eventBusProvider;
        this.compositeInsertDelegateProvider = compositeInsertDelegateProvider;
        this.backgroundJobProvider = backgroundJobProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.organizationStoreProvider = organizationStoreProvider;
    }

    @Override
    public MessageStore get() {
        // Java evaluates these calls left to right, so the database Provider is asked first and
        // the OrganizationStore Provider last; an exception from one skips the rest, and no
        // MessageStore is produced.
        return provideMessagesRepo(
                module,
                dbProvider.get(),
                messageServiceProvider.get(),
                messageMapperProvider.get(),
                messageSendMapperProvider.get(),
                messageStoreProvider.get(),
                eventBusProvider.get(),
                compositeInsertDelegateProvider.get(),
                backgroundJobProvider.get(),
                analyticsManagerProvider.get(),
                organizationStoreProvider.get());
    }

    /**
     * Static factory that only wraps the constructor; its parameter order must match the
     * constructor's, which follows the field order.
     */
    public static RepositoryModule_ProvideMessagesRepoFactory create(RepositoryModule module,
                                               Provider<TgzDatabase> dbProvider,
                                               Provider<MessageApi> messageServiceProvider,
                                               Provider<MessageMapper> messageMapperProvider,
                                               Provider<MessageSendMapper> messageSendMapperProvider,
                                               Provider<MessageCallback> messageStoreProvider,
                                               Provider<ScreenController> eventBusProvider,
                                               Provider<CompositeApi> compositeInsertDelegateProvider,
                                               Provider<CardActions> backgroundJobProvider,
                                               Provider<AnalyticsVisitor> analyticsManagerProvider,
                                               Provider<OrganizationStore> organizationStoreProvider) {
        return new RepositoryModule_ProvideMessagesRepoFactory(module,
                dbProvider,
                messageServiceProvider,
                messageMapperProvider,
                messageSendMapperProvider,
                messageStoreProvider,
                eventBusProvider,
                compositeInsertDelegateProvider,
                backgroundJobProvider,
                analyticsManagerProvider,
                organizationStoreProvider);
    }

    /**
     * Proxies {@link RepositoryModule#provideMessagesRepo(TgzDatabase, MessageApi, MessageMapper,
     * MessageSendMapper, MessageCallback, ScreenController, CompositeApi, CardActions, AnalyticsVisitor,
     * OrganizationStore)}.
     */
    public static MessageStore provideMessagesRepo(
            RepositoryModule instance,
            TgzDatabase db,
            MessageApi messageService,
            MessageMapper messageMapper,
            MessageSendMapper messageSendMapper,
            MessageCallback messageStore,
            ScreenController eventBus,
            CompositeApi compositeInsertDelegate,
            CardActions backgroundJobRepository,
            AnalyticsVisitor analyticsManager,
            OrganizationStore organizationStore) {
        // Every argument has a distinct type, so a reordering fails to compile rather than passing
        // a value to the wrong parameter. The result passes through Preconditions.d and is cast to
        // MessageStore.
        return (MessageStore) Preconditions.checkNotNullFromProvides(
                instance.provideMessagesRepo(
                        db,
                        messageService,
                        messageMapper,
                        messageSendMapper,
                        messageStore,
                        eventBus,
                        compositeInsertDelegate,
                        backgroundJobRepository,
                        analyticsManager,
                        organizationStore));
    }
}
