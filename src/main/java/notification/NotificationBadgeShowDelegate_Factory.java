package notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the launcher badge delegate: a new
 * NotificationBadgeShowDelegate over the application context on every get().
 */
public final class NotificationBadgeShowDelegate_Factory implements Factory<NotificationBadgeShowDelegate> {
  private final Provider<Context> contextProvider;

  public NotificationBadgeShowDelegate_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationBadgeShowDelegate get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationBadgeShowDelegate_Factory create(Provider contextProvider) {
    return new NotificationBadgeShowDelegate_Factory(contextProvider);
  }

  public static NotificationBadgeShowDelegate newInstance(Context context) {
    return new NotificationBadgeShowDelegate(context);
  }
}
