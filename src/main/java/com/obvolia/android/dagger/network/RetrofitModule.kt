package com.obvolia.android.dagger.network

import com.google.gson.Gson
import app.settings.ProfileStore
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit as ServiceFactory
import retrofit2.converter.gson.GsonConverterFactory as GsonConverter
import network.ErrorMappingCallAdapterFactory

@Module
class RetrofitModule {

    // Uses the fixed "app" subdomain instead of the company one
    @NetworkScope
    @Provides
    fun provideDownloadRetrofit(client: OkHttpClient, gson: Gson)
            : ServiceFactory = ServiceFactory.Builder()
        .addConverterFactory(GsonConverter.create(gson))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl(String.format("https://%s.workspace.example/api/", "app"))
        .client(client)
        .build()


    @NetworkScope
    @Provides
    fun provideRetrofit(
        client: OkHttpClient,
        gson: Gson,
        companyStore: ProfileStore
    ): ServiceFactory = ServiceFactory.Builder()
        .addConverterFactory(GsonConverter.create(gson))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl(String.format("https://%s.workspace.example/api/", companyStore.getDisplayName()))
        .client(client)
        .build()

    @NetworkScope
    @Provides
    fun provideUploadRetrofit(
        client: OkHttpClient,
        gson: Gson,
        companyStore: ProfileStore
    ): ServiceFactory = ServiceFactory.Builder()
        .addConverterFactory(GsonConverter.create(gson))
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .baseUrl(String.format("https://%s.workspace.example/api/", companyStore.getDisplayName()))
        .client(client)
        .build()

}
