package com.obvolia.android.dagger.utils.listeners;

import com.obvolia.android.data.background.socket.SocketEventListener;
import com.obvolia.android.data.background.socket.WebSocketClient;

import rx.a_2;

import app.socket.ChatMessageListener;

import uv.b_2;

/**
 * Creates a new WebSocketInitializing on every get(). Its inputs are a client, an event listener
 * and eight ChatMessageListener handlers.
 */
public final class WebSocketInitializing_Factory implements b_2 {
  private final a_2 websocketProvider;

  private final a_2 socketEventListenerProvider;

  private final a_2 messageSocketHandlerProvider;

  private final a_2 addGroupSocketHandlerProvider;

  private final a_2 groupSocketHandlerProvider;

  private final a_2 chatUnreadIncrementHandlerProvider;

  private final a_2 organizationSocketHandlerProvider;

  private final a_2 cardSocketHandlerProvider;

  private final a_2 cardComponentsSocketHandlerProvider;

  private final a_2 boardSocketHandlerProvider;

  /**
   * Providers are only stored here and queried in get(), so building the factory creates no client
   * or handler.
   */
  public WebSocketInitializing_Factory(a_2 websocketProvider,
      a_2 socketEventListenerProvider,
      a_2 messageSocketHandlerProvider,
      a_2 addGroupSocketHandlerProvider,
      a_2 groupSocketHandlerProvider,
      a_2 chatUnreadIncrementHandlerProvider,
      a_2 organizationSocketHandlerProvider,
      a_2 cardSocketHandlerProvider,
      a_2 cardComponentsSocketHandlerProvider,
      a_2 boardSocketHandlerProvider) {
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
    // All eight handlers share the ChatMessageListener type, so the compiler cannot catch two
    // swapped providers. Their order must match the parameter order of newInstance and of the
    // constructor.
    return newInstance((WebSocketClient) websocketProvider.get(), (SocketEventListener) socketEventListenerProvider.get(), (ChatMessageListener) messageSocketHandlerProvider.get(), (ChatMessageListener) addGroupSocketHandlerProvider.get(), (ChatMessageListener) groupSocketHandlerProvider.get(), (ChatMessageListener) chatUnreadIncrementHandlerProvider.get(), (ChatMessageListener) organizationSocketHandlerProvider.get(), (ChatMessageListener) cardSocketHandlerProvider.get(), (ChatMessageListener) cardComponentsSocketHandlerProvider.get(), (ChatMessageListener) boardSocketHandlerProvider.get());
  }

  public static WebSocketInitializing_Factory create(
      a_2 websocketProvider,
      a_2 socketEventListenerProvider,
      a_2 messageSocketHandlerProvider,
      a_2 addGroupSocketHandlerProvider,
      a_2 groupSocketHandlerProvider,
      a_2 chatUnreadIncrementHandlerProvider,
      a_2 organizationSocketHandlerProvider,
      a_2 cardSocketHandlerProvider,
      a_2 cardComponentsSocketHandlerProvider,
      a_2 boardSocketHandlerProvider) {
    return new WebSocketInitializing_Factory(websocketProvider, socketEventListenerProvider, messageSocketHandlerProvider, addGroupSocketHandlerProvider, groupSocketHandlerProvider, chatUnreadIncrementHandlerProvider, organizationSocketHandlerProvider, cardSocketHandlerProvider, cardComponentsSocketHandlerProvider, boardSocketHandlerProvider);
  }

  /**
   * Being static, this lets a caller with resolved dependencies skip the providers. Arguments
   * reach the constructor in exactly this order.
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
