/*
 * Builds the upload Retrofit instance through RetrofitModule.provideUploadRetrofit. Its inputs are
 * the same three as the main Retrofit: an OkHttpClient, a Gson and a ProfileStore. get() resolves
 * the providers in field order and forwards the values to the static provideUploadRetrofit. That
 * method is the single place where the module is called and its result is checked for null.
 */
package com.obvolia.android.dagger.network;

import com.google.gson.Gson;

import app.settings.ProfileStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideUploadRetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * The ProfileStore held here is passed to the module under the parameter name profileStore.
     */
    private final Provider<ProfileStore> companyStoreProvider;

    public RetrofitModule_ProvideUploadRetrofitFactory(RetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<ProfileStore> companyStoreProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.companyStoreProvider = companyStoreProvider;
    }

    @Override
    public Retrofit get() {
        // Each call resolves the client, then the Gson, then the store, and keeps no result. A
        // failing provider stops the call before the module runs.
        return provideUploadRetrofit(this.module, (OkHttpClient) this.clientProvider.get(), (Gson) this.gsonProvider.get(), (ProfileStore) this.companyStoreProvider.get());
    }

    public static RetrofitModule_ProvideUploadRetrofitFactory create(RetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<ProfileStore> companyStoreProvider) {
        return new RetrofitModule_ProvideUploadRetrofitFactory(module, clientProvider, gsonProvider, companyStoreProvider);
    }

    public static Retrofit provideUploadRetrofit(RetrofitModule instance, OkHttpClient client, Gson gson, ProfileStore profileStore) {
        // If the module returns null, a NullPointerException is thrown instead of returning a null
        // Retrofit.
        return (Retrofit) Preconditions.checkNotNullFromProvides(instance.provideUploadRetrofit(client, gson, profileStore));
    }
}
