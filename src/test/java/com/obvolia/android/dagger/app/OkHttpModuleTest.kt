/*
 * Builds OkHttpModule's auth client, adds a network interceptor that records each request's
 * Authorization header, and puts the client under an AuthApi Retrofit. The test sends a code,
 * exchanges it for a token, and checks that the token request carried basic client credentials.
 */
package com.obvolia.android.dagger.app

import app.api.AuthApi
import app.serialization.DataEnvelopeAdapterFactory
import com.google.gson.GsonBuilder
import net.obvolia.standin.StandInServer
import network.ErrorMappingCallAdapterFactory
import okhttp3.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Sign-in's token exchange goes through the auth client that OkHttpModule builds. */
class OkHttpModuleTest {

    @Test
    fun theAuthClientSendsTheClientCredentialsAndGetsATokenForTheCode() {
        // use closes the server when the block ends, even when an assert fails.
        StandInServer.start().use { server ->
            server.useFromThisJvm()
            val module = OkHttpModule()
            // A network interceptor sees each request after the client's own interceptors, so the
            // headers recorded here are the ones the module's client added.
            val sent = mutableListOf<String?>()
            val client = module.provideAuthClient(module.provideLoggingInterceptor()).newBuilder()
                .addNetworkInterceptor { chain ->
                    sent += chain.request().header("Authorization")
                    chain.proceed(chain.request())
                }
                .build()
            // As RetrofitModule builds it, with the auth client in place of the main one.
            val api = Retrofit.Builder()
                .baseUrl("https://app.workspace.example/api/")
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapterFactory(DataEnvelopeAdapterFactory()).create()))
                .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
                .client(client)
                .build()
                .create(AuthApi::class.java)

            api.sendAuthCode("+15550100", false, "en").blockingFirst()
            val token = api.getTokenByPhone("+15550100", server.authCode("+15550100")).blockingFirst()

            assertTrue(token.accessToken.isNotEmpty())
            // sent.last() is the header of the final request, the token exchange.
            assertEquals(Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"), sent.last())
        }
    }
}
