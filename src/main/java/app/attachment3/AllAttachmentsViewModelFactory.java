/*
 * Builds an AttachmentViewModel. get() asks each of three held sources for a value, casts them to
 * AttachmentInteractor, ChatRepository and AppRouter, and hands them to newInstance, so every call
 * yields a new view model.
 */
package app.attachment3;

import app.attachments3.AttachmentInteractor;

import app.link.ChatRepository;

import app.navigation2.AppRouter;

import rx.a_2;

import uv.b_2;

public final class AllAttachmentsViewModelFactory implements b_2 {
    private final a_2 presenterProvider;
    private final a_2 repositoryProvider;
    private final a_2 analyticsProvider;

    public AllAttachmentsViewModelFactory(a_2 presenterProvider, a_2 repositoryProvider, a_2 analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AllAttachmentsViewModelFactory create(a_2 presenterProvider, a_2 repositoryProvider, a_2 analyticsProvider) {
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
