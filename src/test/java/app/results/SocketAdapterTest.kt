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

    @Test
    fun aServerEventReachesTheItemsAsTheAppsMessage() {
        StandInServer.start().use { server ->
            server.useFromThisJvm()
            var token: String? = null
            // As the app's client: the bearer token on every request, the socket's included.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    token?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }
                .build()
            fun call(method: String, query: String): JsonObject = client
                .newCall(Request.Builder().url("https://app.workspace.example/api/$method?$query").build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }

            call("auth.send_auth_code", "phone=15550100")
            token = call("oauth.token", "phone=15550100&code=" + server.authCode("15550100"))["access_token"].asString
            val org = call("organization.create", "title=Acme")

            // The socket as WebSocketModule builds it.
            val module = WebSocketModule()
            val company = object : ProfileStore {
                override fun getDisplayName() = "app"
                override fun setDisplayName(displayName: String) {}
            }
            val bus = PublishSubject.create<ConnectionCommand>()
            val socket = module.provideSocket(
                object : ScreenController {
                    override fun bind(screen: BusEvent) {}
                    override fun getState(): Observable<*> = bus
                },
                appGson(),
                object : ErrorHandler {
                    override fun handleError(exception: RuntimeException) {}
                },
                module.provideSocketReconnectDelegate(),
                module.providesSocketManager(company, client),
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

    /** A CONNECT command while the socket is open (as after a sign-in): the socket opens again, with no failure, and events still come. */
    @Test
    fun aConnectWhileOpenReopensTheSocketWithoutAFailure() {
        StandInServer.start().use { server ->
            server.useFromThisJvm()
            var token: String? = null
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    token?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }
                .build()
            fun call(method: String, query: String): JsonObject = client
                .newCall(Request.Builder().url("https://app.workspace.example/api/$method?$query").build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }

            call("auth.send_auth_code", "phone=15550101")
            token = call("oauth.token", "phone=15550101&code=" + server.authCode("15550101"))["access_token"].asString
            val org = call("organization.create", "title=Acme")

            val module = WebSocketModule()
            val bus = PublishSubject.create<ConnectionCommand>()
            val socket = module.provideSocket(
                object : ScreenController {
                    override fun bind(screen: BusEvent) {}
                    override fun getState(): Observable<*> = bus
                },
                appGson(),
                object : ErrorHandler {
                    override fun handleError(exception: RuntimeException) {}
                },
                module.provideSocketReconnectDelegate(),
                module.providesSocketManager(object : ProfileStore {
                    override fun getDisplayName() = "app"
                    override fun setDisplayName(displayName: String) {}
                }, client),
            )

            val items = SocketAdapter(socket).getItems().test()
            items.awaitCount(1)
            bus.onNext(ConnectionCommand.CONNECT)
            items.awaitCount(3)
            assertSame(LoadingState.INSTANCE, items.values()[2])

            call("chat.get_private", "org_id=${org["id"]}&user_id=${org["creator_id"]}")
            items.awaitCount(4)
            assertEquals(listOf(LoadingState.INSTANCE, EmptyState.INSTANCE, LoadingState.INSTANCE), items.values().take(3))
            assertEquals(CommandType.CREATE_CHAT, (items.values()[3] as SocketMessage).commandType)

            items.dispose()
            bus.onNext(ConnectionCommand.DISCONNECT)
        }
    }
}
