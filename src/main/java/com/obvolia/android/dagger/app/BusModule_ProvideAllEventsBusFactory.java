/*
 * Exposes the ScreenController returned by BusModule.provideAllEventsBus; each get() calls that
 * module method again and rejects null.
 */
package com.obvolia.android.dagger.app;

import app.bus.ScreenController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideAllEventsBusFactory implements Factory {
  /**
   * Kept for every get(); a null module shows up as NullPointerException only when get() first
   * runs, not at construction.
   */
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
    return (ScreenController) Preconditions.checkNotNullFromProvides(module.provideAllEventsBus());
  }
}
