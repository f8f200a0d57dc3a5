/*
 * Supplies a ResultSource for Dagger by taking a WebSocketClient from its Provider and passing it
 * to RepositoryModule.provideSocketRepository. The Provider is read on each get(), nothing is
 * cached, and the static proxy throws NullPointerException if the module returns null.
 */
package com.obvolia.android.dagger.network;

import app.results.ResultSource;

import com.obvolia.android.data.background.socket.WebSocketClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSocketRepositoryFactory implements Factory<ResultSource> {
  private final RepositoryModule module;

  /**
   * The WebSocketClient source, kept unresolved until get() runs.
   */
  private final Provider<WebSocketClient> webSocketProvider;

  public RepositoryModule_ProvideSocketRepositoryFactory(
      RepositoryModule module, Provider<WebSocketClient> webSocketProvider) {
    this.module = module;
    this.webSocketProvider = webSocketProvider;
  }

  @Override
  public ResultSource get() {
    // A WebSocketClient is requested from the Provider on every call, before the module method
    // runs.
    return provideSocketRepository(module, webSocketProvider.get());
  }

  public static RepositoryModule_ProvideSocketRepositoryFactory create(
      RepositoryModule module, Provider<WebSocketClient> webSocketProvider) {
    return new RepositoryModule_ProvideSocketRepositoryFactory(module, webSocketProvider);
  }

  /** Proxies {@link RepositoryModule#provideSocketRepository(WebSocketClient)}. */
  public static ResultSource provideSocketRepository(
      RepositoryModule instance, WebSocketClient webSocket) {
    // The result is cast to ResultSource after passing through Preconditions.d.
    return (ResultSource) Preconditions.checkNotNullFromProvides(
        instance.provideSocketRepository(webSocket));
  }
}
