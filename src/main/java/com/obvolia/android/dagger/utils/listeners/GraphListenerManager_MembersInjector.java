package com.obvolia.android.dagger.utils.listeners;

import dagger.MembersInjector;

/**
 * Fills the websocketInitializer field of a GraphListenerManager that already exists. Nothing here
 * creates the instance.
 */
public final class GraphListenerManager_MembersInjector implements MembersInjector {
  private final rx.a_2 websocketInitializerProvider;

  public GraphListenerManager_MembersInjector(
      rx.a_2 websocketInitializerProvider) {
    this.websocketInitializerProvider = websocketInitializerProvider;
  }

  public static MembersInjector create(
      rx.a_2 websocketInitializerProvider) {
    return new GraphListenerManager_MembersInjector(websocketInitializerProvider);
  }

  public void injectMembers(GraphListenerManager instance) {
    injectWebsocketInitializer(instance, (WebSocketInitializing) websocketInitializerProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((GraphListenerManager) instance);
  }

  /**
   * Assigns the field directly, so it must stay visible to this package.
   */
  public static void injectWebsocketInitializer(GraphListenerManager instance,
      WebSocketInitializing websocketInitializer) {
    instance.websocketInitializer = websocketInitializer;
  }
}
