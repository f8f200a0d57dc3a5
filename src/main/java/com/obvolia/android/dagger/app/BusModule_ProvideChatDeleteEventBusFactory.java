package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Calls provideChatDeleteEventBus on each get(). The return type matches every other bus, so only
 * this call tells them apart.
 */
public final class BusModule_ProvideChatDeleteEventBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideChatDeleteEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideChatDeleteEventBus(module);
  }

  public static BusModule_ProvideChatDeleteEventBusFactory create(BusModule module) {
    return new BusModule_ProvideChatDeleteEventBusFactory(module);
  }

  public static ScreenController provideChatDeleteEventBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideChatDeleteEventBus());
  }
}
