/*
 * Assembles a WebSocketInitializing from a WebSocketClient, a SocketEventListener and eight
 * ChatMessageListener handlers. Each get() draws one object from every one of the ten Providers in
 * field order and passes them to newInstance, which calls the constructor directly with no module
 * and no null check. create() and the constructor take the Providers in the same order. Because
 * the eight handler Providers share one type, swapping two of them still compiles and casts
 * cleanly, so position is the only thing tying each handler to its constructor slot.
 */
package com.obvolia.android.dagger.utils.listeners;

import com.obvolia.android.data.background.socket.SocketEventListener;
import com.obvolia.android.data.background.socket.WebSocketClient;

import javax.inject.Provider;

import app.socket.ChatMessageListener;

import dagger.internal.Factory;

public final class WebSocketInitializing_Factory implements Factory {
  private final Provider websocketProvider;

  private final Provider socketEventListenerProvider;

  /**
   * The eight handler Providers, from this one through boardSocketHandlerProvider, are all cast to
   * ChatMessageListener; only their position tells them apart.
   */
  private final Provider messageSocketHandlerProvider;

  private final Provider addGroupSocketHandlerProvider;

  private final Provider groupSocketHandlerProvider;

  private final Provider chatUnreadIncrementHandlerProvider;

  private final Provider organizationSocketHandlerProvider;

  private final Provider cardSocketHandlerProvider;

  private final Provider cardComponentsSocketHandlerProvider;

  private final Provider boardSocketHandlerProvider;

  /**
   * Only stores the Providers without calling them, so no dependency is created until get() runs.
   */
  public WebSocketInitializing_Factory(Provider websocketProvider,
      Provider socketEventListenerProvider,
      Provider messageSocketHandlerProvider,
      Provider addGroupSocketHandlerProvider,
      Provider groupSocketHandlerProvider,
      Provider chatUnreadIncrementHandlerProvider,
      Provider organizationSocketHandlerProvider,
      Provider cardSocketHandlerProvider,
      Provider cardComponentsSocketHandlerProvider,
      Provider boardSocketHandlerProvider) {
    this.websocketProvider = websocketProvider;
    this.socketEventListenerProvider = socketEventListenerProvider;
    this.messageSocketHandlerProvider = messageSocketHandlerProvider;
    this.addGroupSocketHandlerProvider = addGroupSocketHandlerProvider;
    this.groupSocketHandlerProvider = groupSocketHandlerProvider;
    this.chatUnreadIncrementHandlerProvider = chatUnreadIncrementHandlerProvider;
    this.organizationSocketHandlerProvider = organizationSocketHandlerProvider;
    this.cardSocketHandlerProvider = cardSocketHandlerProvider;
    this.cardComponentsSocketHandlerProvider = cardComponentsSocketHandlerProvider;
    this.boardSocketHandlerProvider = boardSocketHandlerProvider;
  }

  @Override
  public WebSocketInitializing get() {
    // Every call queries all ten Providers and constructs a new WebSocketInitializing. A Provider
    // returning the wrong type fails here with ClassCastException.
    return newInstance((WebSocketClient) websocketProvider.get(), (SocketEventListener) socketEventListenerProvider.get(), (ChatMessageListener) messageSocketHandlerProvider.get(), (ChatMessageListener) addGroupSocketHandlerProvider.get(), (ChatMessageListener) groupSocketHandlerProvider.get(), (ChatMessageListener) chatUnreadIncrementHandlerProvider.get(), (ChatMessageListener) organizationSocketHandlerProvider.get(), (ChatMessageListener) cardSocketHandlerProvider.get(), (ChatMessageListener) cardComponentsSocketHandlerProvider.get(), (ChatMessageListener) boardSocketHandlerProvider.get());
  }

  public static WebSocketInitializing_Factory create(
      Provider websocketProvider,
      Provider socketEventListenerProvider,
      Provider messageSocketHandlerProvider,
      Provider addGroupSocketHandlerProvider,
      Provider groupSocketHandlerProvider,
      Provider chatUnreadIncrementHandlerProvider,
      Provider organizationSocketHandlerProvider,
      Provider cardSocketHandlerProvider,
      Provider cardComponentsSocketHandlerProvider,
      Provider boardSocketHandlerProvider) {
    return new WebSocketInitializing_Factory(websocketProvider, socketEventListenerProvider, messageSocketHandlerProvider, addGroupSocketHandlerProvider, groupSocketHandlerProvider, chatUnreadIncrementHandlerProvider, organizationSocketHandlerProvider, cardSocketHandlerProvider, cardComponentsSocketHandlerProvider, boardSocketHandlerProvider);
  }

  /**
   * Static so that code already holding all ten dependencies can build the object without
   * Providers. The arguments go to the constructor in exactly this order.
   */
  public static WebSocketInitializing newInstance(WebSocketClient websocket,
      SocketEventListener socketEventListener, ChatMessageListener messageSocketHandler,
      ChatMessageListener addGroupSocketHandler, ChatMessageListener groupSocketHandler,
      ChatMessageListener chatUnreadIncrementHandler,
      ChatMessageListener organizationSocketHandler, ChatMessageListener cardSocketHandler,
      ChatMessageListener cardComponentsSocketHandler, ChatMessageListener boardSocketHandler) {
    return new WebSocketInitializing(websocket, socketEventListener, messageSocketHandler, addGroupSocketHandler, groupSocketHandler, chatUnreadIncrementHandler, organizationSocketHandler, cardSocketHandler, cardComponentsSocketHandler, boardSocketHandler);
  }
}
