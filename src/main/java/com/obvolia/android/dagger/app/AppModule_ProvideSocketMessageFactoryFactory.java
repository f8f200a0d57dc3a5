/*
 * Builds an AttachmentJsonAdapter from AppModule, feeding it a CommandConverter drawn from an
 * injected provider. Each get() first pulls a value from that provider, then hands it to the
 * static provideSocketMessageFactory. A caller that already holds a CommandConverter can call that
 * static method directly.
 */
package com.obvolia.android.dagger.app;

import app.network.events.CommandConverter;
import javax.inject.Provider;
import app.serialization.AttachmentJsonAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSocketMessageFactoryFactory implements Factory {
  private final AppModule module;

  /**
   * Supplies the CommandConverter argument; whether it returns one shared instance or a new one
   * each time depends on how the provider was built.
   */
  private final Provider commandFactoryProvider;

  public AppModule_ProvideSocketMessageFactoryFactory(AppModule module,
      Provider commandFactoryProvider) {
    this.module = module;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public AttachmentJsonAdapter get() {
    // The provider is typed Provider, so a wrong binding still compiles and fails only here, with a
    // ClassCastException.
    return provideSocketMessageFactory(module, (CommandConverter) commandFactoryProvider.get());
  }

  public static AppModule_ProvideSocketMessageFactoryFactory create(AppModule module,
      Provider commandFactoryProvider) {
    return new AppModule_ProvideSocketMessageFactoryFactory(module, commandFactoryProvider);
  }

  public static AttachmentJsonAdapter provideSocketMessageFactory(AppModule module,
      CommandConverter commandFactory) {
    return (AttachmentJsonAdapter) Preconditions.checkNotNullFromProvides(module.provideSocketMessageFactory(commandFactory));
  }
}
