package com.obvolia.android.data.background.socket;

import cw.p_2;

import app.socket.ChatMessageListener;

public interface WebSocketClient {

    /**
     * Both setters return a WebSocketClient, so calls can be chained before connect().
     */
    WebSocketClient addHandler(ChatMessageListener handler);

    WebSocketClient setEventListener(SocketEventListener eventListener);

    p_2 connect();
}
