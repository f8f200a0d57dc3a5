/*
 * Hands the dependency graph the ScreenController from BusModule.provideUploadProgressEventBus,
 * calling the module again for each get().
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideUploadProgressEventBusFactory implements Factory {
  /**
   * The only state; it is read on every get() and must be non-null by then, or get() throws
   * NullPointerException.
   */
  private final BusModule module;

  public BusModule_ProvideUploadProgressEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideUploadProgressEventBus(module);
  }

  public static BusModule_ProvideUploadProgressEventBusFactory create(BusModule module) {
    return new BusModule_ProvideUploadProgressEventBusFactory(module);
  }

  public static ScreenController provideUploadProgressEventBus(BusModule module) {
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideUploadProgressEventBus());
  }
}
