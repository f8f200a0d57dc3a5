package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideOrgDeleteEventBus on each get(). The return type matches every other bus, so only
 * this call tells them apart.
 */
public final class BusModule_ProvideOrgDeleteEventBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideOrgDeleteEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideOrgDeleteEventBus(module);
  }

  public static BusModule_ProvideOrgDeleteEventBusFactory create(BusModule module) {
    return new BusModule_ProvideOrgDeleteEventBusFactory(module);
  }

  public static ScreenController provideOrgDeleteEventBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideOrgDeleteEventBus());
  }
}
