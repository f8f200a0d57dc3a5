/*
 * Builds an AttachmentUploader from five held sources. Each call to get() asks every source for a
 * value, casts each value to the matching constructor parameter and passes them in a fixed order.
 * The static create builds this holder, and newInstance builds the uploader directly from ready
 * objects.
 */
package app.attachment2;

import android.content.Context;

import app.attachments.AttachmentApi;

import app.cards2.CardDao;

import app.data.AppRepository;

import app.messaging.MessageActions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatSessionProvider implements Factory {
    private final Provider contextProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;
    private final Provider storageProvider;
    private final Provider dispatcherProvider;

    public ChatSessionProvider(Provider contextProvider, Provider sessionProvider, Provider settingsProvider, Provider storageProvider, Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ChatSessionProvider create(Provider contextProvider, Provider sessionProvider, Provider settingsProvider, Provider storageProvider, Provider dispatcherProvider) {
        return new ChatSessionProvider(contextProvider, sessionProvider, settingsProvider, storageProvider, dispatcherProvider);
    }

    public static AttachmentUploader newInstance(Context context, AppRepository session, CardDao settingsRepository, AttachmentApi attachmentApi, MessageActions messageDispatcher) {
        return new AttachmentUploader(context, session, settingsRepository, attachmentApi, messageDispatcher);
    }

    @Override
    public AttachmentUploader get() {
        // The order of arguments is what matters, not the field names: storageProvider supplies
        // the AttachmentApi and dispatcherProvider the MessageActions. A source that yields
        // another type makes its cast throw ClassCastException here.
        return newInstance((Context) contextProvider.get(), (AppRepository) sessionProvider.get(), (CardDao) settingsProvider.get(), (AttachmentApi) storageProvider.get(), (MessageActions) dispatcherProvider.get());
    }
}
