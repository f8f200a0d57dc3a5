/*
 * Supplies an ItemSource for Dagger by fetching an Android Context from its Provider and passing
 * it to RepositoryModule.provideNetworkStateProvider. Each get() repeats the Provider call and the
 * module call, and the static proxy throws NullPointerException if the module returns null.
 */
package com.obvolia.android.dagger.network;

import android.content.Context;

import app.items.ItemSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideNetworkStateProviderFactory implements Factory<ItemSource> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideNetworkStateProviderFactory(
      RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemSource get() {
    return provideNetworkStateProvider(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideNetworkStateProviderFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideNetworkStateProviderFactory(module, contextProvider);
  }

  /** Proxies {@link RepositoryModule#provideNetworkStateProvider(Context)}. */
  public static ItemSource provideNetworkStateProvider(RepositoryModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into an immediate NullPointerException
    // instead of letting null reach callers.
    return (ItemSource) Preconditions.checkNotNullFromProvides(
        instance.provideNetworkStateProvider(context));
  }
}
