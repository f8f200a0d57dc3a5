/*
 * Dagger members injector for the push messaging service. Each of its three static methods writes
 * one dependency into a field of the service: the auth service, the push mapper, or the
 * notification event listener.
 */
package pushservice;

import app.auth.AuthService;
import app.events.EventListener;
import app.injection4.PushMapper;
import com.obvolia.android.ui.services.FirebaseCMService;

import dagger.MembersInjector;

public abstract class FirebaseCMServiceMembersInjector implements MembersInjector<FirebaseCMService> {
  public static void injectInteractor(FirebaseCMService instance, AuthService interactor) {
    instance.interactor = interactor;
  }

  public static void injectNotificationFromPushConverter(FirebaseCMService instance, PushMapper notificationFromPushConverter) {
    instance.notificationFromPushConverter = notificationFromPushConverter;
  }

  public static void injectNotificationHandler(FirebaseCMService instance, EventListener notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }
}
