package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideProjectCreateEventBus on each get(). The return type matches every other bus, so
 * only this call tells them apart.
 */
public final class BusModule_ProvideProjectCreateEventBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideProjectCreateEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideProjectCreateEventBus(module);
  }

  public static BusModule_ProvideProjectCreateEventBusFactory create(BusModule module) {
    return new BusModule_ProvideProjectCreateEventBusFactory(module);
  }

  public static ScreenController provideProjectCreateEventBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideProjectCreateEventBus());
  }
}
