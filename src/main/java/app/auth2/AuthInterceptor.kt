/*
 * Reads the stored token on every call and, when one exists, sends the request with a Bearer
 * Authorization header built from its access token.
 */
package app.auth2

import app.settings.AuthStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Класс, который содержит нашу логику авторизации. Добавляет в каждый запрос токен, если он есть.
 */
class AuthInterceptor(private val authStore: AuthStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = authStore.token

        val request = chain.request()

        val newRequest: Request = if (token != null) {
            Timber.d("auth token attached")

            val builder = request.newBuilder()
                .header("Authorization", "Bearer ${token.accessToken}")
                .method(request.method, request.body)

            builder.build()
        } else {
            request
        }

        return chain.proceed(newRequest)
    }
}
