/*
 * Builds the socket.io connection stack. A Manager is set up with the profile's subdomain URL and
 * the shared OkHttpClient. It is then handed, together with an auth-aware error handler and a
 * reconnect delegate, to RxWebSocket, which is exposed as WebSocketClient. Only the client is
 * NetworkScope. The Manager and the delegates are unscoped, so they are created whenever the
 * client is first built in a scope. Because the Manager reads ProfileStore at that moment, the
 * display name must be set before anything injects WebSocketClient.
 */
package com.obvolia.android.dagger.network

import com.google.gson.Gson
import com.obvolia.android.data.background.socket.RxWebSocket
import com.obvolia.android.data.background.socket.WebSocketClient
import dagger.Module
import dagger.Provides
import java.net.URI
import app.network.events.AuthErrorHandler
import app.network.events.ErrorHandler
import app.network.events.SocketReconnectDelegate as ReconnectDelegate
import app.network.events.DefaultReconnectDelegate
import okhttp3.OkHttpClient
import app.auth2.AuthDelegate
import app.settings.ProfileStore
import app.bus.ScreenController
import io.socket.client.Manager

@Module
class WebSocketModule {

    /**
     * Socket errors go through AuthErrorHandler, which is given the AuthDelegate.
     */
    @Provides
    fun provideExceptionSocketDelegate(authDelegate: AuthDelegate): ErrorHandler =
        AuthErrorHandler(authDelegate)

    @NetworkScope
    @Provides
    fun provideSocket(
        webSocketBus: ScreenController,
        gson: Gson,
        exceptionSocketDelegate: ErrorHandler,
        socketReconnectDelegate: ReconnectDelegate,
        socketManager: Manager
    ): WebSocketClient = RxWebSocket(
        gson = gson,
        exceptionSocketDelegate = exceptionSocketDelegate,
        webSocketBus = webSocketBus,
        socketManager = socketManager,
        socketReconnectDelegate = socketReconnectDelegate
    )

    @Provides
    fun provideSocketReconnectDelegate(): ReconnectDelegate = DefaultReconnectDelegate()

    @Provides
    fun providesSocketManager(
        companyStore: ProfileStore,
        okHttpClient: OkHttpClient
    ): Manager {
        // These options are applied when the Manager is built, so changing them affects only new
        // Managers.
        val opts = Manager.Options().apply {
            path = "/api/ws"
            // With reconnection off, the Manager does not retry on its own after a disconnect.
            reconnection = false
            reconnectionAttempts = 5000
            // OkHttpClient implements both Call.Factory and WebSocket.Factory. The same client
            // therefore serves both polling requests and the websocket, and its interceptors and
            // timeouts apply to both.
            callFactory = okHttpClient
            // Transports are tried in the listed order, so websocket is attempted before polling.
            transports = arrayOf("websocket", "polling")
            webSocketFactory = okHttpClient
        }

        // The URI is built from the current display name. A name that does not form a valid URI
        // makes the URI constructor throw URISyntaxException while the graph is being resolved.
        return Manager(URI(String.format("https://%s.workspace.example/api/", companyStore.getDisplayName())), opts)
    }

}
