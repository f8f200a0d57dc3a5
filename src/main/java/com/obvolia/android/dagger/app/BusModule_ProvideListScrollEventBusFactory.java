package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideListScrollEventBus on each get(). The return type matches every other bus, so only
 * this call tells them apart.
 */
public final class BusModule_ProvideListScrollEventBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideListScrollEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideListScrollEventBus(module);
  }

  public static BusModule_ProvideListScrollEventBusFactory create(BusModule module) {
    return new BusModule_ProvideListScrollEventBusFactory(module);
  }

  public static ScreenController provideListScrollEventBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideListScrollEventBus());
  }
}
