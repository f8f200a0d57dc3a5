package com.obvolia.android.dagger.app;

import app.network.events.CommandConverter;
import rx.a_2;
import app.serialization.AttachmentJsonAdapter;
import uv.b_2;
import uv.d_2;

/**
 * Needs a CommandConverter from commandFactoryProvider, which is asked for a new value on every
 * get().
 */
public final class AppModule_ProvideSocketMessageFactoryFactory implements b_2 {
  private final AppModule module;

  private final a_2 commandFactoryProvider;

  public AppModule_ProvideSocketMessageFactoryFactory(AppModule module,
      a_2 commandFactoryProvider) {
    this.module = module;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public AttachmentJsonAdapter get() {
    // The provider is typed a_2, so a wrong binding still compiles and fails only here, with a
    // ClassCastException.
    return provideSocketMessageFactory(module, (CommandConverter) commandFactoryProvider.get());
  }

  public static AppModule_ProvideSocketMessageFactoryFactory create(AppModule module,
      a_2 commandFactoryProvider) {
    return new AppModule_ProvideSocketMessageFactoryFactory(module, commandFactoryProvider);
  }

  public static AttachmentJsonAdapter provideSocketMessageFactory(AppModule module,
      CommandConverter commandFactory) {
    return (AttachmentJsonAdapter) d_2.d(module.provideSocketMessageFactory(commandFactory));
  }
}
