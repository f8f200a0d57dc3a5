/*
 * Two tests of the realtime socket against a StandInServer started once for the class. The first
 * signs in, stores the session, initializes the graph's listeners and launches MainActivity. It
 * then watches the app's database file while server calls change a chat. The second builds the
 * socket from WebSocketModule directly, on a test clock, and follows its listener events through a
 * dropped network and the last subscriber leaving.
 */
package com.obvolia.android.data.background.socket

import testing.StandInSession
import app.bus.BusEvent
import app.bus.ScreenController
import app.network.events.ErrorHandler
import app.serialization.appGson
import app.settings.ProfileStore
import app.socket2.EmptyState
import app.socket2.FailureState
import app.socket2.LoadingState
import app.socket2.SocketMessageBase
import com.obvolia.android.dagger.network.WebSocketModule
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import androidx.room.Room
import app.ui.tabs.MainTab
import com.google.gson.JsonObject
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.standin.StandInServer
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The realtime socket of the real App against the server stand-in: the main screen subscribes to it, and the
 * events the stand-in sends reach the handlers the graph registered, which change the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeSocketTest {

    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by signIn; call sends it with each request, so signIn must run first.
     */
    private var token: String? = null

    private fun call(method: String, vararg params: Pair<String, Any>): JsonObject = StandInSession.call(token, method, *params)

    private fun waitFor(check: () -> Boolean) = StandInSession.waitFor(10, check)

    /** Signs in at the stand-in; the token, and a new organisation of this person's. */
    private fun signIn(): Pair<JsonObject, JsonObject> {
        val tokenJson = StandInSession.signIn(server, "15550100")
        token = tokenJson["access_token"].asString
        // The organisation is created with the new token, so its creator is the signed-in user.
        return tokenJson to call("organization.create", "title" to "Acme")
    }

    @Test
    fun theMainScreenOpensTheSocketAndAnEventTheServerSendsChangesTheRow() {
        val (tokenJson, organisation) = signIn()
        // A private chat between that user and the organisation's creator, that is, the user with
        // themselves.
        val chat = call("chat.get_private", "org_id" to organisation["id"].asLong, "user_id" to organisation["creator_id"].asLong)["id"].asLong
        // The graph as App.onCreate builds it, for this session.
        StandInSession.storeSession(tokenJson, organisation["id"].asLong, organisation["creator_id"].asLong)
        GraphListenerManager().initialize()

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        // A second Room instance on the file the app opens, obvolia_db, to read what the app's
        // handlers stored.
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        fun stored() = db.getChatDao().getChatById(chat).blockingGet() as ChatModel
        // The socket's open starts the sync, which stores the chat.
        waitFor { stored().id == chat }
        call("chat.mute", "chat_id" to chat, "is_mute" to 1)
        waitFor { stored().isMuted }
        // waitFor's result is ignored above, so this assert is what fails the test if the mute
        // never arrives.
        assertEquals(true, stored().isMuted)
        db.close()
    }

    @Test
    fun aDropReopensTheSocketTwoSecondsLaterAndTheLastSubscriberLeavingClosesItAMinuteLater() {
        // Timed work on the computation scheduler now runs only when the test advances clock, and
        // io work runs at once on the calling thread.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The finally block puts the default schedulers back for later tests even if an assert
        // fails.
        try {
            signIn()
            // As the app's client (the bearer token on every request), keeping the connections, so the network can drop.
            val connections = CopyOnWriteArrayList<Socket>()
            val client = OkHttpClient.Builder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
                .socketFactory(object : SocketFactory() {
                    // Only the no-argument createSocket is implemented; the other overloads throw.
                    override fun createSocket() = Socket().also { connections += it }
                    override fun createSocket(host: String, port: Int) = throw UnsupportedOperationException()
                    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) = throw UnsupportedOperationException()
                    override fun createSocket(host: InetAddress, port: Int) = throw UnsupportedOperationException()
                    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) = throw UnsupportedOperationException()
                })
                .build()
            val module = WebSocketModule()
            val company = object : ProfileStore {
                override fun getDisplayName() = "app"
                override fun setDisplayName(displayName: String) {}
            }
            val socket = module.provideSocket(
                object : ScreenController {
                    override fun bind(screen: BusEvent) {}
                    override fun getState(): Observable<*> = Observable.never<Any>()
                },
                appGson(),
                object : ErrorHandler {
                    override fun handleError(exception: RuntimeException) {}
                },
                module.provideSocketReconnectDelegate(),
                module.providesSocketManager(company, client),
            ) as RxWebSocket
            // The listener adds from the socket's threads while the test thread reads, hence a
            // copy-on-write list.
            val events = CopyOnWriteArrayList<SocketMessageBase>()
            socket.setEventListener { events += it }
            // Polls for up to 10 seconds, then waits 200 ms more, so a later extra event would
            // show in the counts asserted next.
            fun settle(check: () -> Boolean) {
                val end = System.currentTimeMillis() + 10_000
                while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
                Thread.sleep(200)
            }

            val subscriber = socket.connect().test()
            settle { events.size == 1 }
            assertSame(LoadingState.INSTANCE, events.single())

            // The network drops while the main screen is subscribed: the socket opens again two seconds later.
            connections.forEach { it.close() }
            settle { events.size == 3 }
            assertSame(EmptyState.INSTANCE, events[1])
            assertTrue(events[2] is FailureState)
            // 1900 ms after the drop the socket is not yet reopening; 100 ms more makes 2000 ms,
            // when it starts again with LoadingState.
            clock.advanceTimeBy(1900, TimeUnit.MILLISECONDS)
            assertFalse(socket.getState().isOpening)
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
            settle { events.size == 4 }
            assertSame(LoadingState.INSTANCE, events[3])

            // The last subscriber leaves: the socket stays open for a minute, then closes for good.
            subscriber.dispose()
            clock.advanceTimeBy(59, TimeUnit.SECONDS)
            assertTrue(socket.getState().isOpen)
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            settle { events.size == 5 }
            assertSame(EmptyState.INSTANCE, events[4])
            assertFalse(socket.getState().isOpen)
            // A further minute adds no event and no reopening, so the socket stays closed with no
            // subscriber.
            clock.advanceTimeBy(1, TimeUnit.MINUTES)
            assertFalse(socket.getState().isOpening)
            assertEquals(5, events.size)
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }
}
