package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import uv.b_2;
import uv.d_2;

/**
 * Every bus factory returns ScreenController, and only the module method called tells them apart.
 * Binding the wrong factory still compiles.
 */
public final class BusModule_ProvideAllEventsBusFactory implements b_2 {
  private final BusModule module;

  public BusModule_ProvideAllEventsBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public ScreenController get() {
    return provideAllEventsBus(module);
  }

  public static BusModule_ProvideAllEventsBusFactory create(BusModule module) {
    return new BusModule_ProvideAllEventsBusFactory(module);
  }

  public static ScreenController provideAllEventsBus(BusModule module) {
    return (ScreenController) d_2.d(module.provideAllEventsBus());
  }
}
