package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideSocketEventBus on each get(). It shares the ScreenController type with every other
 * bus, so a swapped binding compiles.
 */
public final class BusModule_ProvideSocketEventBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideSocketEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideSocketEventBus(module);
  }

  public static BusModule_ProvideSocketEventBusFactory create(BusModule module) {
    return new BusModule_ProvideSocketEventBusFactory(module);
  }

  public static ScreenController provideSocketEventBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideSocketEventBus());
  }
}
