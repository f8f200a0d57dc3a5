/*
 * Supplies a Gson from AppModule.provideGsonForUpload, built from the AttachmentJsonAdapter its
 * provider returns, with the result checked for null. It calls provideGsonForUpload, not
 * provideGson, though both take the same adapter type.
 */
package com.obvolia.android.dagger.app;

import app.serialization.AttachmentJsonAdapter;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonForUploadFactory implements Factory<Gson> {
  private final AppModule module;

  /**
   * Holds an AttachmentJsonAdapter despite its name.
   */
  private final Provider<AttachmentJsonAdapter> socketMessageFactoryProvider;

  public AppModule_ProvideGsonForUploadFactory(
      AppModule module, Provider<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    this.module = module;
    this.socketMessageFactoryProvider = socketMessageFactoryProvider;
  }

  @Override
  public Gson get() {
    // The provider and the module run on each call; no result is kept.
    return provideGsonForUpload(module, socketMessageFactoryProvider.get());
  }

  public static AppModule_ProvideGsonForUploadFactory create(
      AppModule module, Provider<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    return new AppModule_ProvideGsonForUploadFactory(module, socketMessageFactoryProvider);
  }

  public static Gson provideGsonForUpload(AppModule instance,
      AttachmentJsonAdapter attachmentJsonAdapter) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGsonForUpload(attachmentJsonAdapter));
  }
}
