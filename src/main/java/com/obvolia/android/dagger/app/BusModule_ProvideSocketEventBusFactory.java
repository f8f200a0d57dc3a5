/*
 * Delivers the ScreenController from BusModule.provideSocketEventBus, calling the module on each
 * get() and passing its result through a null check.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideSocketEventBusFactory implements Factory {
  private final BusModule module;

  public BusModule_ProvideSocketEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideSocketEventBus(module);
  }

  public static BusModule_ProvideSocketEventBusFactory create(BusModule module) {
    return new BusModule_ProvideSocketEventBusFactory(module);
  }

  public static ScreenController provideSocketEventBus(BusModule module) {
    // Returns the module's object unchanged when it is non-null; a null throws
    // NullPointerException.
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideSocketEventBus());
  }
}
