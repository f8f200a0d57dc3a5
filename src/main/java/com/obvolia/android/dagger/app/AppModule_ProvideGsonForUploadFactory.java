package com.obvolia.android.dagger.app;

import app.serialization.AttachmentJsonAdapter;

import com.google.gson.Gson;

import rx.a_2;

import uv.b_2;

import uv.d_2;

/**
 * Takes the same input as AppModule_ProvideGsonFactory but calls provideGsonForUpload, so the two
 * Gson results come from different module methods.
 */
public final class AppModule_ProvideGsonForUploadFactory implements b_2<Gson> {
  private final AppModule module;

  /**
   * Named socketMessageFactory but typed AttachmentJsonAdapter.
   */
  private final a_2<AttachmentJsonAdapter> socketMessageFactoryProvider;

  public AppModule_ProvideGsonForUploadFactory(
      AppModule module, a_2<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    this.module = module;
    this.socketMessageFactoryProvider = socketMessageFactoryProvider;
  }

  @Override
  public Gson get() {
    return provideGsonForUpload(module, socketMessageFactoryProvider.get());
  }

  public static AppModule_ProvideGsonForUploadFactory create(
      AppModule module, a_2<AttachmentJsonAdapter> socketMessageFactoryProvider) {
    return new AppModule_ProvideGsonForUploadFactory(module, socketMessageFactoryProvider);
  }

  public static Gson provideGsonForUpload(AppModule instance,
      AttachmentJsonAdapter attachmentJsonAdapter) {
    return d_2.d(
        instance.provideGsonForUpload(attachmentJsonAdapter));
  }
}
