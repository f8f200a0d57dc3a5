/*
 * addHandler and setEventListener both return a WebSocketClient so calls can be chained. connect()
 * returns an Observable of SocketMessageBase messages.
 */
package com.obvolia.android.data.background.socket;

import io.reactivex.Observable;

import app.socket.ChatMessageListener;
import app.socket2.SocketMessageBase;

public interface WebSocketClient {

    WebSocketClient addHandler(ChatMessageListener handler);

    WebSocketClient setEventListener(SocketEventListener eventListener);

    Observable<SocketMessageBase> connect();
}
