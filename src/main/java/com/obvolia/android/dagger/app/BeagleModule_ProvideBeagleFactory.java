/*
 * Hands out the BeagleDebugController made by BeagleModule, calling the module afresh on each
 * get() and throwing NullPointerException if it returns null.
 */
package com.obvolia.android.dagger.app;

import app.beagle.BeagleDebugController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BeagleModule_ProvideBeagleFactory implements Factory {
  private final BeagleModule module;

  public BeagleModule_ProvideBeagleFactory(BeagleModule module) {
    this.module = module;
  }

  @Override
  public BeagleDebugController get() {
    return provideBeagle(module);
  }

  public static BeagleModule_ProvideBeagleFactory create(BeagleModule module) {
    return new BeagleModule_ProvideBeagleFactory(module);
  }

  /**
   * Can be called without a factory instance, given only the module.
   */
  public static BeagleDebugController provideBeagle(BeagleModule module) {
    return (BeagleDebugController) Preconditions.checkNotNullFromProvides(module.provideBeagle());
  }
}
