/*
 * Builds an AttachmentUploader from five held sources. Each call to get() asks every source for a
 * value, casts each value to the matching constructor parameter and passes them in a fixed order.
 * The static create builds this holder, and newInstance builds the uploader directly from ready
 * objects.
 */
package app.attachment2;

import android.content.Context;

import app.attachments.AttachmentApi;

import app.cards2.CardRepository;

import app.data.AppRepository;

import app.messaging.MessageActions;

import rx.a_2;

import uv.b_2;

public final class ChatSessionProvider implements b_2 {
    private final a_2 contextProvider;
    private final a_2 sessionProvider;
    private final a_2 settingsProvider;
    private final a_2 storageProvider;
    private final a_2 dispatcherProvider;

    public ChatSessionProvider(a_2 contextProvider, a_2 sessionProvider, a_2 settingsProvider, a_2 storageProvider, a_2 dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ChatSessionProvider create(a_2 contextProvider, a_2 sessionProvider, a_2 settingsProvider, a_2 storageProvider, a_2 dispatcherProvider) {
        return new ChatSessionProvider(contextProvider, sessionProvider, settingsProvider, storageProvider, dispatcherProvider);
    }

    public static AttachmentUploader newInstance(Context context, AppRepository session, CardRepository settingsRepository, AttachmentApi attachmentApi, MessageActions messageDispatcher) {
        return new AttachmentUploader(context, session, settingsRepository, attachmentApi, messageDispatcher);
    }

    @Override
    public AttachmentUploader get() {
        // The order of arguments is what matters, not the field names: storageProvider supplies
        // the AttachmentApi and dispatcherProvider the MessageActions. A source that yields
        // another type makes its cast throw ClassCastException here.
        return newInstance((Context) contextProvider.get(), (AppRepository) sessionProvider.get(), (CardRepository) settingsProvider.get(), (AttachmentApi) storageProvider.get(), (MessageActions) dispatcherProvider.get());
    }
}
