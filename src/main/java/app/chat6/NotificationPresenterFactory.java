package app.chat6;

import app.settings.OrganizationStore;

import app.chat3.ChatDao;

import rx.a_2;

import uv.b_2;

import app.messages.MessageStore;

import app.results.ResultSource;

public final class NotificationPresenterFactory implements b_2 {
  private final a_2 config;

  private final a_2 chat;

  private final a_2 notificationManager;

  private final a_2 resource;

  private final a_2 soundProvider;

  public NotificationPresenterFactory(final a_2 configProvider,
      final a_2 chatProvider,
      final a_2 notificationManagerProvider,
      final a_2 resourceProvider, final a_2 soundProvider) {
    this.config = configProvider;
    this.chat = chatProvider;
    this.notificationManager = notificationManagerProvider;
    this.resource = resourceProvider;
    this.soundProvider = soundProvider;
  }

  public static NotificationPresenterFactory create(final a_2 configProvider,
      final a_2 chatProvider,
      final a_2 notificationManagerProvider,
      final a_2 resourceProvider, final a_2 soundProvider) {
    return new NotificationPresenterFactory(configProvider, chatProvider, notificationManagerProvider, resourceProvider, soundProvider);
  }

  /**
   * This builds a ChatRepositoryImpl, not a presenter. The five arguments follow its constructor
   * order, and the notification argument is typed as androidx.core.app.n_2.
   */
  public static ChatRepositoryImpl newInstance(final ChatDao config, final MessageStore chat,
      final androidx.core.app.n_2 notificationManager, final ResultSource resource,
      final OrganizationStore sound) {
    return new ChatRepositoryImpl(config, chat, notificationManager, resource, sound);
  }

  /**
   * Nothing is cached, so every call yields a new repository built from the providers' current
   * values.
   */
  @Override
  public ChatRepositoryImpl get() {
    return newInstance((ChatDao)config.get(), (MessageStore)chat.get(), (androidx.core.app.n_2)notificationManager.get(), (ResultSource)resource.get(), (OrganizationStore)soundProvider.get());
  }
}
