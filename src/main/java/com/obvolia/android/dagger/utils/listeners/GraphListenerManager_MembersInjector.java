/*
 * Fills the websocketInitializer field of an existing GraphListenerManager instead of constructing
 * one. injectMembers asks the Provider for a WebSocketInitializing and assigns it through the
 * static injectWebsocketInitializer, which writes the field directly.
 */
package com.obvolia.android.dagger.utils.listeners;

import dagger.MembersInjector;

public final class GraphListenerManager_MembersInjector implements MembersInjector {
  private final javax.inject.Provider websocketInitializerProvider;

  public GraphListenerManager_MembersInjector(
      javax.inject.Provider websocketInitializerProvider) {
    this.websocketInitializerProvider = websocketInitializerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider websocketInitializerProvider) {
    return new GraphListenerManager_MembersInjector(websocketInitializerProvider);
  }

  public void injectMembers(GraphListenerManager instance) {
    injectWebsocketInitializer(instance, (WebSocketInitializing) websocketInitializerProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped overload required by MembersInjector; passing anything other than a
    // GraphListenerManager throws ClassCastException.
    injectMembers((GraphListenerManager) instance);
  }

  public static void injectWebsocketInitializer(GraphListenerManager instance,
      WebSocketInitializing websocketInitializer) {
    instance.websocketInitializer = websocketInitializer;
  }
}
