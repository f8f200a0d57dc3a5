/*
 * Supplies a Gson for injection from AppModule.provideGson, given the AttachmentJsonAdapter its
 * provider returns, with the result checked for null.
 */
package com.obvolia.android.dagger.app;

import app.serialization.AttachmentJsonAdapter;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  /**
   * Holds an AttachmentJsonAdapter despite its name.
   */
  private final Provider<AttachmentJsonAdapter> socketMessageFactoryProvider;

  public AppModule_ProvideGsonFactory(
      AppModule module, Provider<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    this.module = module;
    this.socketMessageFactoryProvider = socketMessageFactoryProvider;
  }

  @Override
  public Gson get() {
    // The provider and the module are both called on every get(); nothing is cached here.
    return provideGson(module, socketMessageFactoryProvider.get());
  }

  public static AppModule_ProvideGsonFactory create(
      AppModule module, Provider<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    // Equivalent to the constructor.
    return new AppModule_ProvideGsonFactory(module, socketMessageFactoryProvider);
  }

  public static Gson provideGson(AppModule instance,
      AttachmentJsonAdapter attachmentJsonAdapter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGson(attachmentJsonAdapter));
  }
}
