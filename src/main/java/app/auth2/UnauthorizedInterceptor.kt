/*
 * Passes each request on, and on an HTTP 401 fires the auth-failure handling without waiting for
 * it, still returning the original response to the caller.
 */
package app.auth2

import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(private val authDelegate: AuthDelegate) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == 401) {
            authDelegate.loadTypeFailure().subscribe()
        }

        return response
    }
}
