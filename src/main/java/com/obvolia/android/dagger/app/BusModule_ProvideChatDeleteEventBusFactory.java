/*
 * Supplies the ScreenController from BusModule.provideChatDeleteEventBus, calling the module anew
 * on every get() without caching.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideChatDeleteEventBusFactory implements Factory {
  private final BusModule module;

  public BusModule_ProvideChatDeleteEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideChatDeleteEventBus(module);
  }

  /**
   * Wraps the module in a new factory on each call; two factories built over one module both reach
   * the same module method.
   */
  public static BusModule_ProvideChatDeleteEventBusFactory create(BusModule module) {
    return new BusModule_ProvideChatDeleteEventBusFactory(module);
  }

  public static ScreenController provideChatDeleteEventBus(BusModule module) {
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideChatDeleteEventBus());
  }
}
