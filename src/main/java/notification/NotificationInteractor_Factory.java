/*
 * Keeps raw providers and casts what they return only in get(), where each is read once in
 * parameter order and handed to newInstance; a provider bound to the wrong type surfaces as a
 * ClassCastException when the handler is built, and create() matches the constructor.
 */
package notification;

import app.chat3.ChatRepository;
import app.injection4.PushNotificationFactory;
import app.notification.PushNotificationHandler;
import app.settings.CounterStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the app-wide push interactor (App.interactor): a new
 * PushNotificationHandler on every get(), over the chat repository, the push-to-notification
 * mapper, the badge delegate and the unread counters.
 */
public final class NotificationInteractor_Factory implements Factory<PushNotificationHandler> {
  /**
   * Cast in get() to ChatRepository; the following fields are cast to PushNotificationFactory,
   * NotificationBadgeShowDelegate and CounterStore, in declaration order.
   */
  private final Provider chatRepositoryProvider;

  private final Provider uiNotificationMapperProvider;

  private final Provider badgeShowDelegateProvider;

  private final Provider notificationStoreProvider;

  /**
   * Only stores the providers; no dependency is built until get().
   */
  public NotificationInteractor_Factory(Provider chatRepositoryProvider,
      Provider uiNotificationMapperProvider, Provider badgeShowDelegateProvider,
      Provider notificationStoreProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.uiNotificationMapperProvider = uiNotificationMapperProvider;
    this.badgeShowDelegateProvider = badgeShowDelegateProvider;
    this.notificationStoreProvider = notificationStoreProvider;
  }

  @Override
  public PushNotificationHandler get() {
    // The cast order mirrors newInstance's parameters; reordering these lines without the
    // parameters would make the casts fail.
    return newInstance((ChatRepository) chatRepositoryProvider.get(),
        (PushNotificationFactory) uiNotificationMapperProvider.get(),
        (NotificationBadgeShowDelegate) badgeShowDelegateProvider.get(),
        (CounterStore) notificationStoreProvider.get());
  }

  public static NotificationInteractor_Factory create(Provider chatRepositoryProvider,
      Provider uiNotificationMapperProvider, Provider badgeShowDelegateProvider,
      Provider notificationStoreProvider) {
    return new NotificationInteractor_Factory(chatRepositoryProvider, uiNotificationMapperProvider,
        badgeShowDelegateProvider, notificationStoreProvider);
  }

  /**
   * Builds the handler straight from objects, with no providers, for callers that already hold all
   * four.
   */
  public static PushNotificationHandler newInstance(ChatRepository chatRepository,
      PushNotificationFactory uiNotificationMapper, NotificationBadgeShowDelegate badgeShowDelegate,
      CounterStore notificationStore) {
    return new PushNotificationHandler(chatRepository, uiNotificationMapper, badgeShowDelegate,
        notificationStore);
  }
}
