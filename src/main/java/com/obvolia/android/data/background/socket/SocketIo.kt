/*
 * Keeps at most one socket.io Socket, taken from the given Manager, and tracks its lifecycle in an
 * immutable SocketState that is replaced on every change. open() builds a socket only when the
 * state is idle. Socket events then move the state to open or back to closed and report to
 * subclasses through onOpen, onClose and onMessageReceived. close() marks requestClose before
 * tearing down, so subclasses can tell a requested close from an unexpected one. Bus commands are
 * subscribed during construction and can reopen, close, enable or disable the connection from then
 * on.
 */
package com.obvolia.android.data.background.socket

import app.bus.ScreenController
import app.events2.ConnectionCommand
import app.socket2.SocketMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.socket.client.Manager
import io.socket.client.Socket
import java.io.IOException

/**
 * Connect to socket.io server
 */
abstract class SocketIo constructor(
    private val gson: Gson,
    webSocketBus: ScreenController,
    private val socketManager: Manager
) {

    /**
     * Null when no connection exists or while the last one has been torn down.
     */
    private var socket: Socket? = null

    private var state: SocketState = SocketState()

    init {
        subscribeToBus(webSocketBus)
    }

    /**
     * Clears requestClose, so a later close counts as unexpected unless close() sets it again.
     */
    private fun onSocketOpened() {
        state = state.copy(isOpen = true, isOpening = false, requestClose = false)
        timber.log.Timber.i("onSocketOpened()|state=$state")
        onOpen()
    }

    /**
     * onClose runs while requestClose still holds the value set by close(); it is reset only
     * afterwards, so the next close counts as unexpected.
     */
    private fun turnSocketToCloseState(e: Exception?) {
        timber.log.Timber.i("turnSocketToCloseState, e=$e")
        timber.log.Timber.w(e)
        state = state.copy(isOpen = false, isOpening = false)
        onClose(e)
        state = state.copy(requestClose = false)
        socket?.off() // the manager hands the same socket to the next open(): its listeners go, or each event comes twice
        socket?.close()
        socket = null
        timber.log.Timber.i("turnSocketToCloseState end")
    }

    /**
     * isOpening is set before the socket is built, and all listeners are attached before connect()
     * so no early event is missed. If anything throws, the state goes back to closed and null is
     * stored as the socket.
     */
    private fun createSocket(): Socket? {
        return try {
            state = state.copy(isOpening = true)
            timber.log.Timber.d("createSocket|state=$state")
            // "/" selects the default namespace.
            val socket = socketManager.socket("/")
            with(socket) {
                on("connect") {
                    timber.log.Timber.d("Socket.EVENT_CONNECT")
                    onSocketOpened()
                }
                on("connect_error") {
                    timber.log.Timber.d("Socket.EVENT_CONNECT_ERROR")
                    // The first argument of connect_error is treated as the Exception passed to
                    // onClose.
                    it.first().let {
                        turnSocketToCloseState(it as Exception)
                    }
                }
                on("disconnect") {
                    timber.log.Timber.d("Socket.EVENT_DISCONNECT")
                    // A disconnect left over from close() can arrive after open() has begun a new connection:
                    // that connection is started again instead of being torn down.
                    if (state.isOpening) connect() else turnSocketToCloseState(null)
                }
                // The first argument is a JSON string that onMessage parses.
                on("event") {
                    timber.log.Timber.d("Socket.EVENT_EVENT")
                    timber.log.Timber.d(it.first() as String)
                    onMessage(it.first() as String)
                }
                on("ping") {
                    timber.log.Timber.d("Socket.EVENT_PING")
                }
                on("pong") {
                    timber.log.Timber.d("Socket.EVENT_PONG")
                }

                timber.log.Timber.d("socket.open()")
                connect()
            }
        } catch (e: Throwable) {
            timber.log.Timber.e(e)
            state = state.copy(isOpen = false, isOpening = false)
            null
        }
    }

    private fun subscribeToBus(webSocketBus: ScreenController) {
        webSocketBus.getState()
            .subscribe { event ->
                when (event) {
                    // Closing first makes the state idle, so open() builds a fresh socket.
                    ConnectionCommand.CONNECT -> {
                        timber.log.Timber.i("WebSocketBusEvent.CONNECT from bus| state=$state")
                        close()
                        open()
                    }
                    ConnectionCommand.DISCONNECT -> {
                        timber.log.Timber.i("WebSocketBusEvent.DISCONNECT from bus| state=$state")
                        close()
                    }
                    // ENABLE and DISABLE only feed isIdle: disabling blocks later open() calls but
                    // leaves a current connection alone.
                    ConnectionCommand.ENABLE -> {
                        state = state.copy(enabled = true)
                    }
                    ConnectionCommand.DISABLE -> {
                        state = state.copy(enabled = false)
                    }
                }
            }
    }

    /**
     * Gson parses the payload into a SocketMessage before it goes to the subclass.
     */
    private fun onMessage(message: String) {
        timber.log.Timber.i("<<<<<<<<<<<<<< $message")
        val member = gson.fromJson<SocketMessage>(message, object : TypeToken<SocketMessage>() {}.type)
        onMessageReceived(member)
    }

    /**
     * Close the WebSocket
     */
    protected fun close() {
        // Setting requestClose first makes the onClose triggered inside see a requested close.
        state = state.copy(requestClose = true)
        timber.log.Timber.i("close()|state=$state")
        if (socket != null) {
            timber.log.Timber.i("Websocket is closing...")
            try {
                turnSocketToCloseState(null)
                timber.log.Timber.i("websocket  closed")
            } catch (e: IOException) {
                timber.log.Timber.i("socket already closed, e=$e")
            } catch (e: IllegalStateException) {
                timber.log.Timber.i("socket already closed, e=$e")
            }
        } else {
            timber.log.Timber.i("socket is null and cant be closed")
        }
        // Forced even when no socket existed, so a following open() finds the state idle.
        state = state.copy(isOpen = false, isOpening = false)
        timber.log.Timber.i("state=$state")
    }

    /**
     * Open the WebSocket
     */
    fun open() {
        // Cleared even when no socket is created, for example while the socket is already open or
        // opening.
        state = state.copy(requestClose = false)
        if (state.isIdle) {
            socket = createSocket()
        }
    }

    fun getState(): SocketState {
        return state
    }

    protected abstract fun onMessageReceived(message: SocketMessage)

    protected abstract fun onClose(e: Exception?)

    protected abstract fun onOpen()

}
