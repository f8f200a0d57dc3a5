/*
 * Builds Retrofit instances that share one OkHttpClient, the same Gson converter and
 * ErrorMappingCallAdapterFactory, and differ only in base URL. Each is NetworkScope, so it is
 * built once per scope instance. String.format puts a subdomain into the %s of a fixed URL
 * pattern. For the download instance that subdomain is a constant; for the other two it is read
 * from ProfileStore.getDisplayName() when the instance is built.
 */
package com.obvolia.android.dagger.network

import com.google.gson.Gson
import app.settings.ProfileStore
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import network.ErrorMappingCallAdapterFactory

@Module
class RetrofitModule {

    // Uses the fixed "app" subdomain instead of the company one
    @NetworkScope
    @Provides
    fun provideDownloadRetrofit(client: OkHttpClient, gson: Gson)
            : Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl(String.format("https://%s.workspace.example/api/", "app"))
        .client(client)
        .build()


    /**
     * The display name is read only once, when the scoped instance is built. A later change to it
     * does not reach this Retrofit until the scope is recreated. Retrofit rejects a base URL whose
     * path lacks a trailing "/", and it also rejects a name that produces an invalid host.
     */
    @NetworkScope
    @Provides
    fun provideRetrofit(
        client: OkHttpClient,
        gson: Gson,
        companyStore: ProfileStore
    ): Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl(String.format("https://%s.workspace.example/api/", companyStore.getDisplayName()))
        .client(client)
        .build()

    /**
     * This is configured the same way as provideRetrofit, including the display-name base URL.
     */
    @NetworkScope
    @Provides
    fun provideUploadRetrofit(
        client: OkHttpClient,
        gson: Gson,
        companyStore: ProfileStore
    ): Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl(String.format("https://%s.workspace.example/api/", companyStore.getDisplayName()))
        .client(client)
        .build()

}
