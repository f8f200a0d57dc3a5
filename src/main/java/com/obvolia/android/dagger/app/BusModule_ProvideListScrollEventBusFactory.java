/*
 * Feeds BusModule.provideListScrollEventBus into the graph as a ScreenController, delegating every
 * get() to the static method below.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideListScrollEventBusFactory implements Factory {
  /**
   * Set once in the constructor and never replaced; the factory holds no other state.
   */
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
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideListScrollEventBus());
  }
}
