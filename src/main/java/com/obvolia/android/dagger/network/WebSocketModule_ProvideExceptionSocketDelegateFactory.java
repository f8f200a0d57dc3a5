/*
 * Supplies the ErrorHandler for the socket layer by passing an AuthDelegate from its provider to
 * WebSocketModule.provideExceptionSocketDelegate. get() resolves the delegate and calls the static
 * method, which checks the result for null.
 */
package com.obvolia.android.dagger.network;

import javax.inject.Provider;

import app.auth2.AuthDelegate;
import app.network.events.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideExceptionSocketDelegateFactory implements Factory<ErrorHandler> {
    private final WebSocketModule module;
    private final Provider<AuthDelegate> authDelegateProvider;

    public WebSocketModule_ProvideExceptionSocketDelegateFactory(WebSocketModule module, Provider<AuthDelegate> authDelegateProvider) {
        this.module = module;
        this.authDelegateProvider = authDelegateProvider;
    }

    @Override
    public ErrorHandler get() {
        // The AuthDelegate is fetched again on every call, and no handler is kept, so each get()
        // runs the module method once more.
        return provideExceptionSocketDelegate(this.module, (AuthDelegate) this.authDelegateProvider.get());
    }

    public static WebSocketModule_ProvideExceptionSocketDelegateFactory create(WebSocketModule module, Provider<AuthDelegate> authDelegateProvider) {
        return new WebSocketModule_ProvideExceptionSocketDelegateFactory(module, authDelegateProvider);
    }

    public static ErrorHandler provideExceptionSocketDelegate(WebSocketModule instance, AuthDelegate authDelegate) {
        // A null handler from the module raises a NullPointerException here.
        return (ErrorHandler) Preconditions.checkNotNullFromProvides(instance.provideExceptionSocketDelegate(authDelegate));
    }
}
