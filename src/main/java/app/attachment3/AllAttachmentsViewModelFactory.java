/*
 * Builds an AttachmentViewModel. get() asks each of three held sources for a value, casts them to
 * AttachmentInteractor, ChatRepository and AppRouter, and hands them to newInstance, so every call
 * yields a new view model.
 */
package app.attachment3;

import app.attachments3.AttachmentInteractor;

import app.link.ChatRepository;

import app.navigation2.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AllAttachmentsViewModelFactory implements Factory {
    private final Provider presenterProvider;
    private final Provider repositoryProvider;
    private final Provider analyticsProvider;

    public AllAttachmentsViewModelFactory(Provider presenterProvider, Provider repositoryProvider, Provider analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AllAttachmentsViewModelFactory create(Provider presenterProvider, Provider repositoryProvider, Provider analyticsProvider) {
        return new AllAttachmentsViewModelFactory(presenterProvider, repositoryProvider, analyticsProvider);
    }

    public static AttachmentViewModel newInstance(AttachmentInteractor attachmentInteractor, ChatRepository linkInteractor, AppRouter router) {
        return new AttachmentViewModel(attachmentInteractor, linkInteractor, router);
    }

    @Override
    public AttachmentViewModel get() {
        // Field names do not match what they carry: repositoryProvider supplies the ChatRepository
        // and analyticsProvider the AppRouter. Keep this argument order in step with the
        // constructor.
        return newInstance((AttachmentInteractor) presenterProvider.get(), (ChatRepository) repositoryProvider.get(), (AppRouter) analyticsProvider.get());
    }
}
