package app.results

import app.bus.BusEvent
import app.bus.ScreenController
import app.events2.ConnectionCommand
import app.network.events.ErrorHandler
import app.network.events.SocketReconnectDelegate
import app.serialization.appGson
import app.socket2.CommandType
import app.socket2.LoadingState
import app.socket2.SocketMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvolia.android.data.background.socket.RxWebSocket
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.socket.client.Manager
import net.obvolia.standin.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.net.URI

/** The socket's `event` messages reach SocketAdapter's items as the app's messages. */
class SocketAdapterTest {

    @Test
    fun aServerEventReachesTheItemsAsTheAppsMessage() {
        StandInServer.start().use { server ->
            var token: String? = null
            // As the app's client: the bearer token on every request, the socket's included.
            val client = OkHttpClient.Builder()
                .sslSocketFactory(server.sslSocketFactory(), server.trustManager())
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    token?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }
                .build()
            fun call(method: String, query: String): JsonObject = client
                .newCall(Request.Builder().url(server.apiUrl() + method + "?" + query).build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }

            call("auth.send_auth_code", "phone=15550100")
            token = call("oauth.token", "phone=15550100&code=" + server.authCode("15550100"))["access_token"].asString
            val org = call("organization.create", "title=Acme")

            // As WebSocketModule builds the socket.
            val options = Manager.Options().apply {
                path = "/api/ws"
                reconnection = false
                callFactory = client
                transports = arrayOf("websocket", "polling")
                webSocketFactory = client
            }
            val bus = PublishSubject.create<ConnectionCommand>()
            val socket = RxWebSocket(
                appGson(),
                object : ScreenController {
                    override fun bind(screen: BusEvent) {}
                    override fun getState(): Observable<*> = bus
                },
                Manager(URI(server.apiUrl()), options),
                object : ErrorHandler {
                    override fun handleError(exception: RuntimeException) {}
                },
                object : SocketReconnectDelegate {
                    override fun shouldReconnect(error: RuntimeException?) = false
                },
            )

            val items = SocketAdapter(socket).getItems().test()
            items.awaitCount(1)
            assertSame(LoadingState.INSTANCE, items.values()[0])

            val chat = call("chat.get_private", "org_id=${org["id"]}&user_id=${org["creator_id"]}")
            items.awaitCount(2)
            val message = items.values()[1] as SocketMessage
            assertEquals(CommandType.CREATE_CHAT, message.commandType)
            assertEquals(chat["id"].asLong, (message.obj as ServerChat).id)

            items.dispose()
            bus.onNext(ConnectionCommand.DISCONNECT)
        }
    }
}
