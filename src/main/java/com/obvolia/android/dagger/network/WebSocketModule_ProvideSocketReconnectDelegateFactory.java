/*
 * Supplies the SocketReconnectDelegate made by WebSocketModule.provideSocketReconnectDelegate,
 * which takes no inputs. get() only forwards to the static method, which checks the result for
 * null.
 */
package com.obvolia.android.dagger.network;

import app.network.events.SocketReconnectDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideSocketReconnectDelegateFactory implements Factory<SocketReconnectDelegate> {
    private final WebSocketModule module;

    public WebSocketModule_ProvideSocketReconnectDelegateFactory(WebSocketModule module) {
        this.module = module;
    }

    @Override
    public SocketReconnectDelegate get() {
        return provideSocketReconnectDelegate(this.module);
    }

    public static WebSocketModule_ProvideSocketReconnectDelegateFactory create(WebSocketModule module) {
        return new WebSocketModule_ProvideSocketReconnectDelegateFactory(module);
    }

    public static SocketReconnectDelegate provideSocketReconnectDelegate(WebSocketModule instance) {
        // The module is called on every get() because nothing is kept here. A null result raises a
        // NullPointerException.
        return (SocketReconnectDelegate) Preconditions.checkNotNullFromProvides(instance.provideSocketReconnectDelegate());
    }
}
