package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideGroupDeleteEventBus on each get(). The return type matches every other bus, so only
 * this call tells them apart.
 */
public final class BusModule_ProvideGroupDeleteEventBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideGroupDeleteEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideGroupDeleteEventBus(module);
  }

  public static BusModule_ProvideGroupDeleteEventBusFactory create(BusModule module) {
    return new BusModule_ProvideGroupDeleteEventBusFactory(module);
  }

  public static ScreenController provideGroupDeleteEventBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideGroupDeleteEventBus());
  }
}
