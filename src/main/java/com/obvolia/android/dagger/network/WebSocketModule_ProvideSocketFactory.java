/*
 * Supplies the WebSocketClient built by WebSocketModule.provideSocket from five inputs. They are a
 * ScreenController, a Gson, an ErrorHandler, a SocketReconnectDelegate and a socket.io Manager.
 * The ErrorHandler, SocketReconnectDelegate and Manager types are the ones returned by the other
 * WebSocketModule factories shown, and a Factory is itself a Provider, so those factories can fill
 * these slots. get() resolves all five providers and passes the values to the static
 * provideSocket, which rejects a null client.
 */
package com.obvolia.android.dagger.network;

import com.google.gson.Gson;

import com.obvolia.android.data.background.socket.WebSocketClient;

import app.bus.ScreenController;
import app.network.events.ErrorHandler;
import app.network.events.SocketReconnectDelegate;

import io.socket.client.Manager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideSocketFactory implements Factory<WebSocketClient> {
    private final WebSocketModule module;
    /**
     * Supplies the ScreenController that reaches the module as webSocketBus.
     */
    private final Provider<ScreenController> webSocketBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ErrorHandler> exceptionSocketDelegateProvider;
    private final Provider<SocketReconnectDelegate> socketReconnectDelegateProvider;
    /**
     * Supplies the socket.io Manager passed to the module as socketManager.
     */
    private final Provider<Manager> socketManagerProvider;

    public WebSocketModule_ProvideSocketFactory(WebSocketModule module, Provider<ScreenController> webSocketBusProvider, Provider<Gson> gsonProvider, Provider<ErrorHandler> exceptionSocketDelegateProvider, Provider<SocketReconnectDelegate> socketReconnectDelegateProvider, Provider<Manager> socketManagerProvider) {
        this.module = module;
        this.webSocketBusProvider = webSocketBusProvider;
        this.gsonProvider = gsonProvider;
        this.exceptionSocketDelegateProvider = exceptionSocketDelegateProvider;
        this.socketReconnectDelegateProvider = socketReconnectDelegateProvider;
        this.socketManagerProvider = socketManagerProvider;
    }

    @Override
    public WebSocketClient get() {
        // The providers are asked in argument order, left to right, on every call, and nothing is
        // cached. If an earlier provider throws, the later ones and the module are not reached,
        // and the module builds a new client on each successful get().
        return provideSocket(this.module, (ScreenController) this.webSocketBusProvider.get(), (Gson) this.gsonProvider.get(), (ErrorHandler) this.exceptionSocketDelegateProvider.get(), (SocketReconnectDelegate) this.socketReconnectDelegateProvider.get(), (Manager) this.socketManagerProvider.get());
    }

    public static WebSocketModule_ProvideSocketFactory create(WebSocketModule module, Provider<ScreenController> webSocketBusProvider, Provider<Gson> gsonProvider, Provider<ErrorHandler> exceptionSocketDelegateProvider, Provider<SocketReconnectDelegate> socketReconnectDelegateProvider, Provider<Manager> socketManagerProvider) {
        return new WebSocketModule_ProvideSocketFactory(module, webSocketBusProvider, gsonProvider, exceptionSocketDelegateProvider, socketReconnectDelegateProvider, socketManagerProvider);
    }

    public static WebSocketClient provideSocket(WebSocketModule instance, ScreenController webSocketBus, Gson gson, ErrorHandler exceptionSocketDelegate, SocketReconnectDelegate socketReconnectDelegate, Manager socketManager) {
        // checkNotNullFromProvides throws a NullPointerException if the module hands back null, so
        // no caller sees a null client.
        return (WebSocketClient) Preconditions.checkNotNullFromProvides(instance.provideSocket(webSocketBus, gson, exceptionSocketDelegate, socketReconnectDelegate, socketManager));
    }
}
