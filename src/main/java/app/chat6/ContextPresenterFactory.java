package app.chat6;

import android.content.Context;

import app.attachments.AttachmentRepository;

import app.data.AppRepository;

import app.messaging.MessageRepository;

import app.chat3.ChatDao;

import app.injection4.MessageSendMapper;

import rx.a_2;

import uv.b_2;

import app.messages.MessageStore;

public final class ContextPresenterFactory implements b_2 {
  private final a_2 sessionProvider;

  private final a_2 config;

  private final a_2 clientProvider;

  private final a_2 prefs;

  private final a_2 cacheProvider;

  private final a_2 messageProvider;

  private final a_2 analytics;

  public ContextPresenterFactory(final a_2 sessionProvider,
      final a_2 configProvider, final a_2 clientProvider,
      final a_2 prefsProvider, final a_2 cacheProvider,
      final a_2 messageProvider, final a_2 analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.config = configProvider;
    this.clientProvider = clientProvider;
    this.prefs = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.messageProvider = messageProvider;
    this.analytics = analyticsProvider;
  }

  public static ContextPresenterFactory create(final a_2 sessionProvider,
      final a_2 configProvider, final a_2 clientProvider,
      final a_2 prefsProvider, final a_2 cacheProvider,
      final a_2 messageProvider, final a_2 analyticsProvider) {
    return new ContextPresenterFactory(sessionProvider, configProvider, clientProvider, prefsProvider, cacheProvider, messageProvider, analyticsProvider);
  }

  /**
   * The first argument is the Context, although it is named session. All seven values go to
   * OutgoingMessageSender by position, so their order must match its constructor.
   */
  public static OutgoingMessageSender newInstance(final Context session, final ChatDao config,
      final AppRepository client, final MessageStore prefs, final AttachmentRepository cache,
      final MessageRepository messageRepository, final MessageSendMapper analytics) {
    return new OutgoingMessageSender(session, config, client, prefs, cache, messageRepository, analytics);
  }

  /**
   * Each call casts every provider's value and builds a new sender. A provider of the wrong type
   * fails with ClassCastException here, not when the factory is created.
   */
  @Override
  public OutgoingMessageSender get() {
    return newInstance((Context)sessionProvider.get(), (ChatDao)config.get(), (AppRepository)clientProvider.get(), (MessageStore)prefs.get(), (AttachmentRepository)cacheProvider.get(), (MessageRepository)messageProvider.get(), (MessageSendMapper)analytics.get());
  }
}
