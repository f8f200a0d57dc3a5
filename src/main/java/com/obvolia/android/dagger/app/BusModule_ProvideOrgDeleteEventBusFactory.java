/*
 * Supplies the ScreenController from BusModule.provideOrgDeleteEventBus; get() and a direct call
 * to the static method take the same route, so both throw NullPointerException if the module
 * returns null.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideOrgDeleteEventBusFactory implements Factory {
  private final BusModule module;

  public BusModule_ProvideOrgDeleteEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideOrgDeleteEventBus(module);
  }

  public static BusModule_ProvideOrgDeleteEventBusFactory create(BusModule module) {
    // Makes a new factory on every call and adds no checks of its own.
    return new BusModule_ProvideOrgDeleteEventBusFactory(module);
  }

  public static ScreenController provideOrgDeleteEventBus(BusModule module) {
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideOrgDeleteEventBus());
  }
}
