/*
 * Builds the OkHttp clients the app uses, each with its own interceptors and timeouts. One logging
 * interceptor goes into the auth, API, upload and SSL-ignore clients. The API and upload clients
 * share the same auth chain and differ only in their timeouts. The download client carries only
 * the interceptor it is given.
 */
package com.obvolia.android.dagger.app

import app.auth2.AuthDelegate
import app.auth2.AuthInterceptor
import app.auth2.StaticAuthInterceptor
import app.auth2.UnauthorizedInterceptor
import app.bus.ScreenController
import app.download2.DownloadProgressInterceptor
import app.settings.AuthStore
import com.obvolia.android.dagger.SslIgnore
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpModule {

    fun provideLoggingInterceptor(): Interceptor {
        // Level NONE makes this interceptor log nothing, so traffic through every client that
        // includes it goes unlogged.
        return HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    fun provideAuthClient(loggingInterceptor: Interceptor): OkHttpClient {
        // Network interceptors run on each request as it is actually sent, after redirects, so
        // StaticAuthInterceptor applies its fixed credentials to each of those requests.
        return OkHttpClient.Builder()
            .addNetworkInterceptor(StaticAuthInterceptor(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET"))
            .addNetworkInterceptor(loggingInterceptor)
            .build()
    }

    fun provideClient(
        loggingInterceptor: Interceptor,
        authStore: AuthStore,
        authDelegate: AuthDelegate
    ): OkHttpClient {
        // Application interceptors run in the order they are added: logging, then AuthInterceptor
        // reading AuthStore, then UnauthorizedInterceptor calling AuthDelegate. A ping every 5
        // seconds keeps HTTP/2 and WebSocket connections alive, and each timeout is 20 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AuthInterceptor(authStore))
            .addInterceptor(UnauthorizedInterceptor(authDelegate))
            .pingInterval(5, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    fun provideUploadClient(
        authStore: AuthStore,
        authDelegate: AuthDelegate,
        loggingInterceptor: Interceptor
    ): OkHttpClient {
        // Same chain as the API client, but every timeout is one hour, so long uploads are not cut
        // off at 20 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AuthInterceptor(authStore))
            .addInterceptor(UnauthorizedInterceptor(authDelegate))
            .pingInterval(5, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.HOURS)
            .writeTimeout(1, TimeUnit.HOURS)
            .connectTimeout(1, TimeUnit.HOURS)
            .build()
    }

    fun provideDownloadClient(
        downloadInterceptor: Interceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addNetworkInterceptor(downloadInterceptor)
            .build()
    }

    fun provideDownloadProgressInterceptor(
        downloadProgressBus: ScreenController
    ): Interceptor = DownloadProgressInterceptor(downloadProgressBus)

    @SslIgnore
    fun provideSslIgnoreClient(
        loggingInterceptor: Interceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addNetworkInterceptor(loggingInterceptor)
            .build()
    }


}
