/*
 * Builds the main Retrofit instance that RetrofitModule.provideRetrofit makes from an
 * OkHttpClient, a Gson and a ProfileStore. get() resolves the three providers in that order and
 * passes their values to the static provideRetrofit. The static method rejects a null result and
 * can also be called directly with values that are already resolved.
 */
package com.obvolia.android.dagger.network;

import com.google.gson.Gson;

import app.settings.ProfileStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Despite its name, this provider supplies the ProfileStore that reaches the module as
     * profileStore.
     */
    private final Provider<ProfileStore> companyStoreProvider;

    public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<ProfileStore> companyStoreProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.companyStoreProvider = companyStoreProvider;
    }

    @Override
    public Retrofit get() {
        // Nothing is cached, so every call resolves all three providers again and rebuilds the
        // Retrofit through the module.
        return provideRetrofit(this.module, (OkHttpClient) this.clientProvider.get(), (Gson) this.gsonProvider.get(), (ProfileStore) this.companyStoreProvider.get());
    }

    public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<ProfileStore> companyStoreProvider) {
        return new RetrofitModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider, companyStoreProvider);
    }

    public static Retrofit provideRetrofit(RetrofitModule instance, OkHttpClient client, Gson gson, ProfileStore profileStore) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException.
        return (Retrofit) Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, gson, profileStore));
    }
}
