/*
 * Supplies a NotificationManagerCompat made by NotificationModule.provideNotificationManagerCompat
 * from a Context. The context comes from its provider on every get(), and this factory stores no
 * manager, so any sharing comes from the module or the binding scope.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationManagerCompatFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    // Only the provider is kept. The Context is fetched when get() runs, not when the factory is
    // built.
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The module is called anew on every call, with the context the provider returns at that
    // moment.
    return provideNotificationManagerCompat(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationManagerCompatFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationManagerCompatFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(NotificationModule module,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManagerCompat(context));
  }
}
