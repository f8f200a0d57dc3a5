/*
 * Returns the ScreenController built by BusModule.provideDownloadProgressEventBus each time get()
 * runs; this class keeps no instance of its own.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideDownloadProgressEventBusFactory implements Factory {
  private final BusModule module;

  public BusModule_ProvideDownloadProgressEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideDownloadProgressEventBus(module);
  }

  public static BusModule_ProvideDownloadProgressEventBusFactory create(BusModule module) {
    return new BusModule_ProvideDownloadProgressEventBusFactory(module);
  }

  public static ScreenController provideDownloadProgressEventBus(BusModule module) {
    // A null from the module becomes a NullPointerException here, so callers of this method never
    // receive null.
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideDownloadProgressEventBus());
  }
}
