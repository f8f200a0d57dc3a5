/*
 * Wraps the base class's connection callbacks into an Rx stream of socket messages and connection
 * states that several subscribers share. Opening, closing and incoming messages become
 * LoadingState, EmptyState or FailureState, and SocketMessage values. Each value goes first to the
 * optional event listener and then to a BehaviorSubject, so a late subscriber still gets the
 * latest value. connect() opens the socket and counts subscribers; after the last one leaves, the
 * socket closes one minute later unless someone subscribes again. An unexpected close schedules a
 * reopen two seconds later, but only while there are subscribers and the reconnect delegate
 * agrees.
 */
package com.obvolia.android.data.background.socket

import app.bus.ScreenController
import app.network.events.ErrorHandler
import app.network.events.SocketReconnectDelegate
import app.socket.ChatMessageListener
import app.socket.CompositeSocketHandler
import app.socket2.EmptyState
import app.socket2.FailureState
import app.socket2.LoadingState
import app.socket2.SocketMessage
import app.socket2.SocketMessageBase
import com.google.gson.Gson
import com.obvolia.android.data.network.exceptions.NetworkUnavailableException
import com.obvolia.android.data.network.exceptions.NotFoundException
import com.obvolia.android.data.network.exceptions.UnauthorizedException
import io.socket.client.Manager
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Connect to socket.io server
 */
class RxWebSocket constructor(
    gson: Gson,
    webSocketBus: ScreenController,
    socketManager: Manager,
    private val exceptionSocketDelegate: ErrorHandler,
    private val socketReconnectDelegate: SocketReconnectDelegate
) : SocketIo(gson, webSocketBus, socketManager), WebSocketClient {

    /**
     * Pending delayed close, started when the last subscriber leaves; a new subscriber disposes
     * it, which cancels the close.
     */
    private var subscription: Disposable? = null
    /**
     * Pending two-second reopen; disposed on open and at the start of unexpected-close handling,
     * so at most one reopen is pending.
     */
    private var reconnectSubscription: Disposable? = null
    /**
     * Raised in doOnSubscribe and lowered in doOnDispose.
     */
    private var subscriberCount = 0
    /**
     * Once onClose decides not to reconnect, this turns true and later onClose calls do nothing
     * until onOpen clears it.
     */
    private var closeRequested = false

    /**
     * Replays the last emitted value, so a subscriber joining after the open still receives
     * LoadingState at once.
     */
    private val subject = io.reactivex.subjects.BehaviorSubject.create<SocketMessageBase>()
    private val handlers = CompositeSocketHandler()
    private var listener: SocketEventListener? = null

    override fun setEventListener(listener: SocketEventListener): WebSocketClient {
        this.listener = listener
        return this
    }

    override fun addHandler(handler: ChatMessageListener): WebSocketClient {
        handlers.addHandler(handler)
        return this
    }

    /**
     * Clears closeRequested so the next close is handled again, and drops any pending reopen
     * because the connection is already back.
     */
    override fun onOpen() {
        timber.log.Timber.d("socket is open")
        emit(LoadingState.INSTANCE)
        closeRequested = false
        reconnectSubscription?.dispose()
    }

    /**
     * e is non-null only for a connect_error; for a disconnect or for close() it is null, so no
     * error is reported. Because the base class calls this before it resets requestClose, a close
     * made through close() emits EmptyState but neither FailureState nor a reconnect.
     */
    override fun onClose(e: Exception?) {
        timber.log.Timber.tag("socket").d("RxWebSocket onClose")
        // Example: a connect_error whose cause is an IOException with message "401" becomes
        // UnauthorizedException and goes to the error handler; then EmptyState and FailureState
        // are emitted, and shouldReconnect decides on that exception.
        val runtimeException = e?.let { toRuntimeException(it) }
        runtimeException?.let { exceptionSocketDelegate.handleError(it) }
        timber.log.Timber.tag("socket").d("RxWebSocket onClose exception = $runtimeException")
        timber.log.Timber.tag("socket").d("RxWebSocket onCloseSend = $closeRequested| state=${this.getState()}")
        if (!closeRequested) {
            reconnectSubscription?.dispose()
            emit(EmptyState.INSTANCE)
            if (!getState().requestClose) {
                emit(FailureState(e))
            }
            // A reconnect needs a live subscriber, an unrequested close and the delegate's
            // consent; any other case stops reconnecting.
            if (subscriberCount > 0 && !getState().requestClose && socketReconnectDelegate.shouldReconnect(runtimeException)) {
                timber.log.Timber.tag("socket").d("RxWebSocket reconnect")
                scheduleReconnect()
            } else {
                timber.log.Timber.tag("socket").d("RxWebSocket onCloseSend = true")
                closeRequested = true
            }
        }
    }

    /**
     * Handlers see the message before the listener and the stream do.
     */
    override fun onMessageReceived(message: SocketMessage) {
        handlers.onMessage(message)
        emit(message)
    }

    /**
     * Get socket messages as a stream of [SocketMessageBase]
     *
     * @return the message stream
     */
    override fun connect(): io.reactivex.Observable<SocketMessageBase> {
        // open() only builds a socket when the state is idle, so repeated connect() calls share
        // one connection and one subject.
        open()
        return subject
            .doOnSubscribe { ++subscriberCount; timber.log.Timber.i("Add new subscriber! Current subscribers: $subscriberCount"); subscription?.dispose() }
            .doOnDispose { onSubscriberLeft() }
            .doOnEach { it.value.let { it as? FailureState }?.let { timber.log.Timber.e(it.cause) } }
    }

    private fun onSubscriberLeft() {
        subscriberCount--
        timber.log.Timber.i("Unsubscribe. Current subscribers: $subscriberCount")
        // With no subscribers left, the socket is closed on the io scheduler one minute later; a
        // new subscriber can still keep it open before then.
        if (subscriberCount < 1) {
            subscription?.dispose()
            subscription = io.reactivex.Completable.complete()
                .delay(1, TimeUnit.MINUTES)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ close() }, { timber.log.Timber.e(it) })
        }
    }

    /**
     * The listener is called before the subject, so SocketSyncHandler reacts before stream
     * subscribers do.
     */
    private fun emit(c: SocketMessageBase) {
        timber.log.Timber.d("$c")
        listener?.onEvent(c)
        subject.onNext(c)
    }

    /**
     * Emits one item after two seconds on the io scheduler and then calls open(); open() does
     * nothing if a socket is already opening or open.
     */
    private fun scheduleReconnect() {
        val flowable = io.reactivex.Flowable.just(0)
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        reconnectSubscription = flowable
            .subscribe({ open() }, { timber.log.Timber.e(it) })
    }

    /**
     * Only the cause is inspected. UnknownHostException is a subclass of IOException, so it must
     * be tested first. An IOException with message "404" becomes NotFoundException, and every
     * other case becomes a generic RuntimeException.
     */
    private fun toRuntimeException(e: Exception): RuntimeException {
        return when {
            e.cause is UnknownHostException -> NetworkUnavailableException()
            e.cause is IOException -> {
                val cause = e.cause as IOException
                val message = cause.message
                when {
                    message == "401" -> UnauthorizedException("https://%s.messenger.example", "Token is expired", null)
                    message == "404" -> NotFoundException("/api/ws", "Wrong socket path provided", null)
                    else -> RuntimeException("Socket connection error")
                }
            }
            else -> RuntimeException("Socket connection error")
        }
    }
}
