/*
 * Builds CardSyncInteractor objects from four providers: card DAO, task API, app repository and
 * attachment API. get() draws one value from each provider and passes them to createInstance,
 * which calls the CardSyncInteractor constructor in that fixed order. Every get() call builds a
 * new CardSyncInteractor; no instance is kept here.
 */
package app.di4;

import app.attachments.AttachmentApi;

import app.cards2.CardDao;

import app.data.AppRepository;

import app.tasks.TaskApi;

public final class ComposerFactory implements dagger.internal.Factory<CardSyncInteractor> {
    private final javax.inject.Provider<CardDao> cardDaoProvider;
    private final javax.inject.Provider<TaskApi> taskApiProvider;
    private final javax.inject.Provider<AppRepository> appRepositoryProvider;
    private final javax.inject.Provider<AttachmentApi> attachmentApiProvider;

    public ComposerFactory(javax.inject.Provider<CardDao> cardDaoProvider, javax.inject.Provider<TaskApi> taskApiProvider, javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<AttachmentApi> attachmentApiProvider) {
        this.cardDaoProvider = cardDaoProvider;
        this.taskApiProvider = taskApiProvider;
        this.appRepositoryProvider = appRepositoryProvider;
        this.attachmentApiProvider = attachmentApiProvider;
    }

    /**
     * Only wraps the providers; nothing is resolved until get() runs.
     */
    public static ComposerFactory create(javax.inject.Provider<CardDao> cardDaoProvider, javax.inject.Provider<TaskApi> taskApiProvider, javax.inject.Provider<AppRepository> appRepositoryProvider, javax.inject.Provider<AttachmentApi> attachmentApiProvider) {
        return new ComposerFactory(cardDaoProvider, taskApiProvider, appRepositoryProvider, attachmentApiProvider);
    }

    public static CardSyncInteractor createInstance(CardDao cardDao, TaskApi taskApi, AppRepository appRepository, AttachmentApi attachmentApi) {
        return new CardSyncInteractor(cardDao, taskApi, appRepository, attachmentApi);
    }

    @Override
    public CardSyncInteractor get() {
        return createInstance(cardDaoProvider.get(), taskApiProvider.get(), appRepositoryProvider.get(), attachmentApiProvider.get());
    }
}
