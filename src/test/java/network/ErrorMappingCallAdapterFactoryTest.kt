/*
 * Builds a Retrofit client for a local MockWebServer with ErrorMappingCallAdapterFactory
 * installed, queues canned responses, and checks what each Rx return type delivers: the app's
 * exception types with the server's message, a network-unavailable error, or plain completion. The
 * server hands out queued responses in order, one per request, so the replies enqueued in a test
 * must match the calls it makes, in number and order. A fresh server and client exist for each
 * test, and the server is shut down after it.
 */
package network

import android.app.Application

import com.obvolia.android.data.network.exceptions.BadRequestException
import com.obvolia.android.data.network.exceptions.NetworkUnavailableException
import com.obvolia.android.data.network.exceptions.NotFoundException
import com.obvolia.android.data.network.exceptions.RetrofitException
import com.obvolia.android.data.network.exceptions.UnauthorizedException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST

/** Errors of every Rx call go through the app's call adapter and come out as its own exceptions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMappingCallAdapterFactoryTest {

    /**
     * One method per Rx type (Observable, Single, Completable), so each adapter path the factory
     * produces is exercised.
     */
    interface Api {
        @GET("user.settings") fun settings(): Observable<Map<String, String>>
        @GET("card.get") fun card(): Single<Map<String, String>>
        @POST("auth.logout") fun logout(): Completable
    }

    private val server = MockWebServer()
    /**
     * The base URL is taken from the server's own host and port, so the server property must be
     * initialised first, which declaration order ensures.
     */
    private val api: Api = Retrofit.Builder()
        .baseUrl(server.url("/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorMappingCallAdapterFactory())
        .build()
        .create(Api::class.java)

    /**
     * Shutting the server down after each test frees its port and drops any replies a test did not
     * consume.
     */
    @After
    fun tearDown() = server.shutdown()

    private fun reply(code: Int, body: String) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun statusCodesBecomeTheAppsExceptionsWithTheServerMessage() {
        // A 401 maps to UnauthorizedException, with the message read from the body's top-level
        // "message" field.
        reply(401, """{"message":"token expired"}""")
        val unauthorized = api.settings().test().await().errors().single()
        assertTrue(unauthorized is UnauthorizedException)
        assertEquals("token expired", (unauthorized as RetrofitException).messageServer)

        // This body has no top-level message, so the expected text comes from
        // data.error_description, which checks the second place the message is looked up.
        reply(404, """{"data":{"error_description":"no such card"}}""")
        val notFound = api.card().test().await().errors().single()
        assertTrue(notFound is NotFoundException)
        assertEquals("no such card", (notFound as RetrofitException).messageServer)

        // A 400 yields BadRequestException, with the body's "code" kept as fieldValidationCode and
        // data.field exposed through error.
        reply(400, """{"message":"bad","code":"invalid_email","data":{"entity":"user","field":"email"}}""")
        val badRequest = api.card().test().await().errors().single() as BadRequestException
        assertEquals("invalid_email", badRequest.fieldValidationCode)
        assertEquals("email", badRequest.error?.field)

        // A body that is not JSON still gives a RetrofitException, with the status code kept and a
        // fixed fallback message instead of the server's text.
        reply(500, "not json")
        val other = api.settings().test().await().errors().single() as RetrofitException
        assertEquals(500, other.code)
        assertEquals("Error while parsing server message", other.messageServer)
    }

    @Test
    fun aDroppedConnectionMeansNoNetwork() {
        // The connection closes before any response is sent, so the call fails at the socket
        // level.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        api.settings().test().await().assertError(NetworkUnavailableException::class.java)
    }

    @Test
    fun aCompletableAnsweredBy204WithABodyStillCompletes() {
        // A 204 carries no content under HTTP, so the stray body here must not turn the logout's
        // success into an error.
        reply(204, "{}")
        api.logout().test().await().assertComplete().assertNoErrors()
    }
}
