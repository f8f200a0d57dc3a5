/*
 * Provides the ScreenController returned by BusModule.provideProjectCreateEventBus; every get()
 * calls the module method again instead of storing a result.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideProjectCreateEventBusFactory implements Factory {
  private final BusModule module;

  public BusModule_ProvideProjectCreateEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideProjectCreateEventBus(module);
  }

  /**
   * Equivalent to the constructor; it adds no checks and keeps no record of the factories it
   * creates.
   */
  public static BusModule_ProvideProjectCreateEventBusFactory create(BusModule module) {
    return new BusModule_ProvideProjectCreateEventBusFactory(module);
  }

  public static ScreenController provideProjectCreateEventBus(BusModule module) {
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideProjectCreateEventBus());
  }
}
