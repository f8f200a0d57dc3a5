/*
 * Wires a shared WebSocketClient when initialize() runs: eight ChatMessageListener handlers and
 * one SocketEventListener, all supplied through the constructor. Each addHandler call returns the
 * receiver of the next call, so the chain builds on the previous result and ends with
 * setEventListener.
 */
package com.obvolia.android.dagger.utils.listeners

import app.socket.ChatMessageListener
import com.obvolia.android.data.background.socket.SocketEventListener
import com.obvolia.android.data.background.socket.WebSocketClient

class WebSocketInitializing(
    private val websocket: WebSocketClient,
    private val socketEventListener: SocketEventListener,
    private val messageSocketHandler: ChatMessageListener,
    private val addGroupSocketHandler: ChatMessageListener,
    private val groupSocketHandler: ChatMessageListener,
    private val chatUnreadIncrementHandler: ChatMessageListener,
    private val organizationSocketHandler: ChatMessageListener,
    private val cardSocketHandler: ChatMessageListener,
    private val cardComponentsSocketHandler: ChatMessageListener,
    private val boardSocketHandler: ChatMessageListener
) : IOnGraphBuildListener {

    override fun initialize() {
        // Handlers are added in a different order from the constructor parameters, and calling
        // initialize() again repeats every addHandler call on the same client.
        websocket.addHandler(messageSocketHandler)
            .addHandler(chatUnreadIncrementHandler)
            .addHandler(groupSocketHandler)
            .addHandler(addGroupSocketHandler)
            .addHandler(organizationSocketHandler)
            .addHandler(cardSocketHandler)
            .addHandler(cardComponentsSocketHandler)
            .addHandler(boardSocketHandler)
            .setEventListener(socketEventListener)
    }
}
