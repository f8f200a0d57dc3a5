/*
 * Supplies a PushMapper by passing a Gson instance from its provider to
 * MapperModule.provideNotificationFromPush. Resolution happens on each get(), and nothing is
 * cached here.
 */
package com.obvolia.android.dagger.app;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.injection4.PushMapper;

public final class MapperModule_ProvideNotificationFromPushFactory implements Factory<PushMapper> {
  private final MapperModule module;

  private final Provider<Gson> gsonProvider;

  public MapperModule_ProvideNotificationFromPushFactory(MapperModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushMapper get() {
    // The Gson provider is asked on every call. Whether that Gson is shared depends on its own
    // binding.
    return provideNotificationFromPush(module, gsonProvider.get());
  }

  public static MapperModule_ProvideNotificationFromPushFactory create(MapperModule module,
      Provider<Gson> gsonProvider) {
    return new MapperModule_ProvideNotificationFromPushFactory(module, gsonProvider);
  }

  public static PushMapper provideNotificationFromPush(MapperModule module, Gson gson) {
    // A null PushMapper from the module raises a NullPointerException instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationFromPush(gson));
  }
}
