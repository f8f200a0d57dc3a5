/*
 * Supplies a PushNotificationFactory built from three dependencies. Each call to get() resolves a
 * Context, a ResourceManager and a NotificationCompat.Builder from their providers and passes all
 * three to MapperModule.provideNotificationUIFromModel. The builder is fetched at that moment like
 * the other two, so the object handed to the module depends on how the builder binding is scoped.
 */
package com.obvolia.android.dagger.app;

import android.content.Context;
import androidx.core.app.NotificationCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.injection4.PushNotificationFactory;
import app.resources.ResourceManager;

public final class MapperModule_ProvideNotificationUIFromModelFactory implements Factory<PushNotificationFactory> {
  private final MapperModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * The builder is held as a provider too, so no builder is obtained until get() runs.
   */
  private final Provider<NotificationCompat.Builder> builderProvider;

  public MapperModule_ProvideNotificationUIFromModelFactory(MapperModule module,
      Provider<Context> contextProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<NotificationCompat.Builder> builderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PushNotificationFactory get() {
    // The providers are queried in argument order: context, resource manager, then builder.
    return provideNotificationUIFromModel(module, contextProvider.get(), resourceManagerProvider.get(), builderProvider.get());
  }

  public static MapperModule_ProvideNotificationUIFromModelFactory create(MapperModule module,
      Provider<Context> contextProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<NotificationCompat.Builder> builderProvider) {
    return new MapperModule_ProvideNotificationUIFromModelFactory(module, contextProvider, resourceManagerProvider, builderProvider);
  }

  public static PushNotificationFactory provideNotificationUIFromModel(MapperModule module,
      Context context, ResourceManager resourceManager, NotificationCompat.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationUIFromModel(context, resourceManager, builder));
  }
}
