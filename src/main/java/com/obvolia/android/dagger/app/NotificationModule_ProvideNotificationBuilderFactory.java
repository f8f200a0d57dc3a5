/*
 * Supplies a NotificationCompat.Builder made by NotificationModule.provideNotificationBuilder from
 * a Context. Each call to get() fetches the context from its provider and asks the module again,
 * so nothing here keeps one builder across calls.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;
import androidx.core.app.NotificationCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationBuilderFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    // The context is held as a provider and resolved only when a builder is requested.
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCompat.Builder get() {
    // Each call passes the provider's current Context to the module.
    return provideNotificationBuilder(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationBuilderFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationBuilderFactory(module, contextProvider);
  }

  public static NotificationCompat.Builder provideNotificationBuilder(NotificationModule module,
      Context context) {
    // A null builder from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationBuilder(context));
  }
}
