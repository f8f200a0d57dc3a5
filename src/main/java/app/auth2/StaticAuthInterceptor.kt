package app.auth2

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Authenticates the app itself on the token endpoint: every request of the auth client carries
 * the client credentials as HTTP Basic authorization.
 */
class StaticAuthInterceptor(private val clientId: String, private val clientSecret: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(clientId, clientSecret))
            .build()
        return chain.proceed(request)
    }
}
