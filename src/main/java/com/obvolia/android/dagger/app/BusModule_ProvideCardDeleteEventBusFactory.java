/*
 * Binds the ScreenController from BusModule.provideCardDeleteEventBus, one of several module
 * methods with that return type; this factory reaches only its own method, which keeps these
 * bindings apart.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideCardDeleteEventBusFactory implements Factory {
  private final BusModule module;

  public BusModule_ProvideCardDeleteEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideCardDeleteEventBus(module);
  }

  public static BusModule_ProvideCardDeleteEventBusFactory create(BusModule module) {
    return new BusModule_ProvideCardDeleteEventBusFactory(module);
  }

  public static ScreenController provideCardDeleteEventBus(BusModule module) {
    // Throws NullPointerException if the module returns null.
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideCardDeleteEventBus());
  }
}
