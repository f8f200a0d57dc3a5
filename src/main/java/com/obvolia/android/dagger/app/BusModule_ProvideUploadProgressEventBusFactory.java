package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideUploadProgressEventBus on each get(). The return type is the same ScreenController
 * as the other buses, so a swapped binding still compiles.
 */
public final class BusModule_ProvideUploadProgressEventBusFactory implements b_2 {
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
    return (ScreenController) d_2.d(module.provideUploadProgressEventBus());
  }
}
