package com.obvolia.android.ui.services

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInSession
import testing.StandInSession.waitFor

/** Push messages: the app's messaging service registers its token at the stand-in and turns a push into a notification. */
@RunWith(RobolectricTestRunner::class)
class FirebaseCMServiceTest {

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

    @Test
    fun aNewTokenReachesTheServerAndAPushBecomesASystemNotification() {
        val session = StandInSession.signIn(server, "15550180")
        val organisation = StandInSession.call(session["access_token"].asString, "organization.create", "title" to "Acme")
        val me = organisation["creator_id"].asLong
        StandInSession.storeSession(session, organisation["id"].asLong, me)
        val service = Robolectric.buildService(FirebaseCMService::class.java).create().get()

        service.onNewToken("device-token-1")
        waitFor { server.deviceToken(me) != null }
        assertEquals("device-token-1", server.deviceToken(me))

        // A task done in a card, as the push server sends it: posted with its title, and opening the card.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "type" to "\"complete_task\"",
            "data" to "{\"card_id\":42}",
            "notification" to "{\"title\":\"Acme\",\"body_loc_key\":\"push_task_done\",\"body_loc_args\":[\"Ann\"]}"
        )).build())
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        assertEquals("Acme", posted.extras.getString("android.title"))
        val opens = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(42L, opens.getLongExtra("OBJECT_ID", -1))
    }
}
