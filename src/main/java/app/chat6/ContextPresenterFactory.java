/*
 * Dagger factory that builds an OutgoingMessageSender from seven providers: an Android Context, a
 * ChatDao, an AppRepository, a MessageStore, an AttachmentRepository, a MessageActions and a
 * MessageSendMapper. Providers are stored untouched and resolved only inside get(), one call each,
 * so every get() constructs a new sender with freshly requested dependencies.
 */
package app.chat6;

import android.content.Context;

import app.attachments.AttachmentRepository;

import app.data.AppRepository;

import app.messaging.MessageActions;

import app.chat3.ChatDao;

import app.injection4.MessageSendMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.messages.MessageStore;

public final class ContextPresenterFactory implements Factory {
  private final Provider sessionProvider;

  private final Provider config;

  private final Provider clientProvider;

  private final Provider prefs;

  private final Provider cacheProvider;

  private final Provider messageProvider;

  private final Provider analytics;

  public ContextPresenterFactory(final Provider sessionProvider,
      final Provider configProvider, final Provider clientProvider,
      final Provider prefsProvider, final Provider cacheProvider,
      final Provider messageProvider, final Provider analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.config = configProvider;
    this.clientProvider = clientProvider;
    this.prefs = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.messageProvider = messageProvider;
    this.analytics = analyticsProvider;
  }

  public static ContextPresenterFactory create(final Provider sessionProvider,
      final Provider configProvider, final Provider clientProvider,
      final Provider prefsProvider, final Provider cacheProvider,
      final Provider messageProvider, final Provider analyticsProvider) {
    return new ContextPresenterFactory(sessionProvider, configProvider, clientProvider, prefsProvider, cacheProvider, messageProvider, analyticsProvider);
  }

  /**
   * Parameter names do not track the types; the sixth value is the MessageActions and reaches the
   * constructor as messageRepository, and analytics carries the MessageSendMapper.
   */
  public static OutgoingMessageSender newInstance(final Context session, final ChatDao config,
      final AppRepository client, final MessageStore prefs, final AttachmentRepository cache,
      final MessageActions messageRepository, final MessageSendMapper analytics) {
    return new OutgoingMessageSender(session, config, client, prefs, cache, messageRepository, analytics);
  }

  @Override
  public OutgoingMessageSender get() {
    // Positions must match newInstance exactly: swapping two providers of different types compiles
    // but throws ClassCastException when get() runs.
    return newInstance((Context)sessionProvider.get(), (ChatDao)config.get(), (AppRepository)clientProvider.get(), (MessageStore)prefs.get(), (AttachmentRepository)cacheProvider.get(), (MessageActions)messageProvider.get(), (MessageSendMapper)analytics.get());
  }
}
