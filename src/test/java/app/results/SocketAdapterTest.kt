/*
 * Signs in at a local StandInServer over plain HTTP and builds the WebSocketClient as
 * WebSocketModule provides it. A PublishSubject acts as the command bus, so tests can send CONNECT
 * and DISCONNECT commands. SocketAdapter's items stream is observed with a TestObserver.
 * Server-side changes made through call() must arrive as SocketMessage items after the initial
 * LoadingState. Each test disposes the observer and disconnects the socket before the server is
 * closed by use().
 */
package app.results

import app.bus.BusEvent
import app.bus.ScreenController
import app.events2.ConnectionCommand
import app.network.events.ErrorHandler
import app.serialization.appGson
import app.socket2.CommandType
import app.socket2.EmptyState
import app.socket2.LoadingState
import app.socket2.SocketMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.settings.ProfileStore
import com.obvolia.android.dagger.network.WebSocketModule
import com.obvolia.android.data.background.socket.WebSocketClient
import com.obvolia.android.models.server.ServerChat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.obvolia.standin.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The socket's `event` messages reach SocketAdapter's items as the app's messages. */
class SocketAdapterTest {

    /** Signed in at the stand-in with [phone] and an organisation made; the socket as WebSocketModule builds it, with its command bus. */
    private class SignedIn(server: StandInServer, phone: String) {
        /**
         * Stays null until the oauth.token reply arrives; the interceptor reads it on each
         * request, so the first call goes out without a header.
         */
        private var token: String? = null
        // As the app's client: the bearer token on every request, the socket's included.
        private val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()

        /**
         * Sends a GET to the named method with the raw query string and returns the reply's "data"
         * object; use closes the response.
         */
        fun call(method: String, query: String): JsonObject = client
            .newCall(Request.Builder().url("https://app.workspace.example/api/$method?$query").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }

        val org: JsonObject
        /**
         * Becomes the ScreenController's state stream, so onNext here is how a test commands the
         * socket.
         */
        val bus = PublishSubject.create<ConnectionCommand>()
        val socket: WebSocketClient

        init {
            // The order matters: a code is requested, then exchanged for the token, and only then
            // is the organisation created as this user.
            call("auth.send_auth_code", "phone=$phone")
            token = call("oauth.token", "phone=$phone&code=" + server.authCode(phone))["access_token"].asString
            org = call("organization.create", "title=Acme")
            val module = WebSocketModule()
            socket = module.provideSocket(
                object : ScreenController {
                    override fun bind(screen: BusEvent) {}
                    override fun getState(): Observable<*> = bus
                },
                appGson(),
                object : ErrorHandler {
                    // Socket errors are dropped, so a failure shows up only as missing or
                    // out-of-order items.
                    override fun handleError(exception: RuntimeException) {}
                },
                module.provideSocketReconnectDelegate(),
                module.providesSocketManager(object : ProfileStore {
                    override fun getDisplayName() = "app"
                    override fun setDisplayName(displayName: String) {}
                }, client),
            )
        }
    }

    @Test
    fun aServerEventReachesTheItemsAsTheAppsMessage() {
        StandInServer.start().use { server ->
            server.useFromThisJvm()
            val session = SignedIn(server, "15550100")

            // The first item, before any server event, is the LoadingState singleton.
            val items = SocketAdapter(session.socket).getItems().test()
            items.awaitCount(1)
            assertSame(LoadingState.INSTANCE, items.values()[0])

            // Opening the private chat makes the server push a create-chat event, whose payload
            // must be this chat's ServerChat.
            val chat = session.call("chat.get_private", "org_id=${session.org["id"]}&user_id=${session.org["creator_id"]}")
            items.awaitCount(2)
            val message = items.values()[1] as SocketMessage
            assertEquals(CommandType.CREATE_CHAT, message.commandType)
            assertEquals(chat["id"].asLong, (message.obj as ServerChat).id)

            // The observer is disposed and the socket disconnected before use() closes the server.
            items.dispose()
            session.bus.onNext(ConnectionCommand.DISCONNECT)
        }
    }

    /** A CONNECT command while the socket is open (as after a sign-in): the socket opens again, with no failure, and events still come. */
    @Test
    fun aConnectWhileOpenReopensTheSocketWithoutAFailure() {
        StandInServer.start().use { server ->
            server.useFromThisJvm()
            val session = SignedIn(server, "15550101")

            val items = SocketAdapter(session.socket).getItems().test()
            items.awaitCount(1)
            // The socket is already open; a second CONNECT must reopen it.
            session.bus.onNext(ConnectionCommand.CONNECT)
            // The reopen produces two more items: EmptyState and then LoadingState.
            items.awaitCount(3)
            assertSame(LoadingState.INSTANCE, items.values()[2])

            session.call("chat.get_private", "org_id=${session.org["id"]}&user_id=${session.org["creator_id"]}")
            items.awaitCount(4)
            // The exact order is Loading, Empty, Loading, and no error item appears between them.
            assertEquals(listOf(LoadingState.INSTANCE, EmptyState.INSTANCE, LoadingState.INSTANCE), items.values().take(3))
            assertEquals(CommandType.CREATE_CHAT, (items.values()[3] as SocketMessage).commandType)

            items.dispose()
            session.bus.onNext(ConnectionCommand.DISCONNECT)
        }
    }
}
