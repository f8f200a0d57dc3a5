/*
 * Supplies the socket.io Manager built by WebSocketModule.providesSocketManager from a
 * ProfileStore and an OkHttpClient. get() resolves the store first and then the client, and passes
 * both to the static providesSocketManager. That method calls the module and rejects a null
 * Manager.
 */
package com.obvolia.android.dagger.network;

import app.settings.ProfileStore;

import okhttp3.OkHttpClient;

import io.socket.client.Manager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvidesSocketManagerFactory implements Factory<Manager> {
    private final WebSocketModule module;
    /**
     * Although it is named for a company store, this provider supplies the ProfileStore passed to
     * the module as profileStore.
     */
    private final Provider<ProfileStore> companyStoreProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public WebSocketModule_ProvidesSocketManagerFactory(WebSocketModule module, Provider<ProfileStore> companyStoreProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.companyStoreProvider = companyStoreProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Manager get() {
        // Each call resolves both providers again and keeps nothing, so the module is asked for a
        // Manager every time.
        return providesSocketManager(this.module, (ProfileStore) this.companyStoreProvider.get(), (OkHttpClient) this.okHttpClientProvider.get());
    }

    public static WebSocketModule_ProvidesSocketManagerFactory create(WebSocketModule module, Provider<ProfileStore> companyStoreProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new WebSocketModule_ProvidesSocketManagerFactory(module, companyStoreProvider, okHttpClientProvider);
    }

    public static Manager providesSocketManager(WebSocketModule instance, ProfileStore profileStore, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null.
        return (Manager) Preconditions.checkNotNullFromProvides(instance.providesSocketManager(profileStore, okHttpClient));
    }
}
