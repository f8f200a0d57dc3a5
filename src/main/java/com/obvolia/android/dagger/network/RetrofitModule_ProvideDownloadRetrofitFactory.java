/*
 * Builds the Retrofit instance that RetrofitModule.provideDownloadRetrofit makes from an
 * OkHttpClient and a Gson, both pulled from providers. get() resolves the client first and then
 * the Gson, and passes both to the static method, which rejects a null result.
 */
package com.obvolia.android.dagger.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideDownloadRetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    public RetrofitModule_ProvideDownloadRetrofitFactory(RetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // The result is not stored here, so each get() asks for a new client and Gson and calls
        // the module again.
        return provideDownloadRetrofit(this.module, (OkHttpClient) this.clientProvider.get(), (Gson) this.gsonProvider.get());
    }

    public static RetrofitModule_ProvideDownloadRetrofitFactory create(RetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new RetrofitModule_ProvideDownloadRetrofitFactory(module, clientProvider, gsonProvider);
    }

    public static Retrofit provideDownloadRetrofit(RetrofitModule instance, OkHttpClient client, Gson gson) {
        // A null return from the module becomes a NullPointerException here rather than a null
        // Retrofit.
        return (Retrofit) Preconditions.checkNotNullFromProvides(instance.provideDownloadRetrofit(client, gson));
    }
}
