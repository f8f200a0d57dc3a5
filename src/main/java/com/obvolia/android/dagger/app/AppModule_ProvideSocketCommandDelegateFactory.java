/*
 * Supplies a CommandConverter from AppModule; both get() and a direct call end in
 * provideSocketCommandDelegate, so each get() calls the module again rather than reusing an
 * earlier result.
 */
package com.obvolia.android.dagger.app;

import app.network.events.CommandConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSocketCommandDelegateFactory implements Factory {
  /**
   * Set once and read on every get(), so it must be non-null by the first get() call.
   */
  private final AppModule module;

  public AppModule_ProvideSocketCommandDelegateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CommandConverter get() {
    return provideSocketCommandDelegate(module);
  }

  public static AppModule_ProvideSocketCommandDelegateFactory create(AppModule module) {
    return new AppModule_ProvideSocketCommandDelegateFactory(module);
  }

  /**
   * Usable without a factory. The module's result passes through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static CommandConverter provideSocketCommandDelegate(AppModule module) {
    return (CommandConverter) Preconditions.checkNotNullFromProvides(module.provideSocketCommandDelegate());
  }
}
