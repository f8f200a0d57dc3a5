/*
 * Dagger factory for ChatRepositoryImpl: it keeps five providers, and each get() resolves them in
 * field order, casts the results and passes them to newInstance, so every call constructs a new
 * repository.
 */
package app.chat6;

import app.settings.OrganizationStore;

import app.chat3.ChatDao;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.messages.MessageStore;

import app.results.ResultSource;

public final class NotificationPresenterFactory implements Factory {
  private final Provider config;

  private final Provider chat;

  /**
   * Must yield a NotificationManagerCompat; get() casts its result to that type.
   */
  private final Provider notificationManager;

  private final Provider resource;

  /**
   * Supplies the OrganizationStore, which reaches newInstance as the parameter named sound.
   */
  private final Provider soundProvider;

  public NotificationPresenterFactory(final Provider configProvider,
      final Provider chatProvider,
      final Provider notificationManagerProvider,
      final Provider resourceProvider, final Provider soundProvider) {
    this.config = configProvider;
    this.chat = chatProvider;
    this.notificationManager = notificationManagerProvider;
    this.resource = resourceProvider;
    this.soundProvider = soundProvider;
  }

  public static NotificationPresenterFactory create(final Provider configProvider,
      final Provider chatProvider,
      final Provider notificationManagerProvider,
      final Provider resourceProvider, final Provider soundProvider) {
    return new NotificationPresenterFactory(configProvider, chatProvider, notificationManagerProvider, resourceProvider, soundProvider);
  }

  /**
   * This builds a ChatRepositoryImpl, not a presenter. The five arguments follow its constructor
   * order, and the notification argument is typed as androidx.core.app.NotificationManagerCompat.
   */
  public static ChatRepositoryImpl newInstance(final ChatDao config, final MessageStore chat,
      final androidx.core.app.NotificationManagerCompat notificationManager, final ResultSource resource,
      final OrganizationStore sound) {
    return new ChatRepositoryImpl(config, chat, notificationManager, resource, sound);
  }

  @Override
  public ChatRepositoryImpl get() {
    // Provider results are raw Objects; a binding of the wrong type surfaces as ClassCastException
    // here, and an exception from any provider stops the later ones from being called.
    return newInstance((ChatDao)config.get(), (MessageStore)chat.get(), (androidx.core.app.NotificationManagerCompat)notificationManager.get(), (ResultSource)resource.get(), (OrganizationStore)soundProvider.get());
  }
}
