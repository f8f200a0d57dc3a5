/*
 * Provides the ScreenController from BusModule.provideGroupDeleteEventBus and asks the module
 * again on each get(); nothing is cached, so any reuse of one controller is up to the module.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideGroupDeleteEventBusFactory implements Factory {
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

  /**
   * Usable without a factory by passing the module directly; a null result from
   * provideGroupDeleteEventBus ends in NullPointerException.
   */
  public static ScreenController provideGroupDeleteEventBus(BusModule module) {
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideGroupDeleteEventBus());
  }
}
