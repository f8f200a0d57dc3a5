/*
 * Supplies the TaskApi that ApiModule.provideTaskService builds on a Retrofit. get() pulls a
 * Retrofit from its Provider and forwards both inputs to the static method. This class keeps no
 * result, so each get() calls the module again.
 */
package com.obvolia.android.dagger.network;

import retrofit2.Retrofit;

import app.api.TaskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideTaskServiceFactory implements Factory<TaskApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTaskServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskApi get() {
    // If retrofitProvider.get() throws, the exception propagates and the module method is not
    // called.
    return provideTaskService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideTaskServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTaskServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that skips the factory object; result passes through Preconditions.d.
   */
  public static TaskApi provideTaskService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskService(retrofit));
  }
}
