package com.obvolia.android.dagger.app;

import app.serialization.AttachmentJsonAdapter;

import com.google.gson.Gson;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Produces a Gson from an AttachmentJsonAdapter through the module's provideGson. Each get calls
 * it again.
 */
public final class AppModule_ProvideGsonFactory implements b_2<Gson> {
  private final AppModule module;

  /**
   * Named socketMessageFactory but typed AttachmentJsonAdapter. provideGson receives it under that
   * type.
   */
  private final a_2<AttachmentJsonAdapter> socketMessageFactoryProvider;

  public AppModule_ProvideGsonFactory(
      AppModule module, a_2<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    this.module = module;
    this.socketMessageFactoryProvider = socketMessageFactoryProvider;
  }

  @Override
  public Gson get() {
    return provideGson(module, socketMessageFactoryProvider.get());
  }

  public static AppModule_ProvideGsonFactory create(
      AppModule module, a_2<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    return new AppModule_ProvideGsonFactory(module, socketMessageFactoryProvider);
  }

  public static Gson provideGson(AppModule instance,
      AttachmentJsonAdapter attachmentJsonAdapter) {
    return d_2.d(
        instance.provideGson(attachmentJsonAdapter));
  }
}
