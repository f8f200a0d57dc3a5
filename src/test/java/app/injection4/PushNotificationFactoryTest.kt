/*
 * Sends each push family from raw data through PushMapper and PushNotificationFactory. The factory
 * is built with the real ResourceManagerImpl and NotificationModule's builder. Each case reads
 * back the Intent stored in the notification's content PendingIntent through the Robolectric
 * shadow. The checks cover the target activity and the routing extras: tab index, screen name,
 * object id and organisation id.
 */
package app.injection4

import android.app.Application
import android.content.Intent
import app.push.NotificationEnvelope
import app.resources.ResourceManagerImpl
import app.ui.tabs.MainTab
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.obvolia.android.dagger.app.NotificationModule
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.splashscreen.view.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push of each family, parsed and built into a notification as MapperModule wires the two. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationFactoryTest {

    /**
     * This is a getter, so each access fetches the application of the current Robolectric run.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** The activity intent the notification opens, as the push service would post it. */
    private fun opened(type: String, data: String): Intent {
        // The type is wrapped in quotes here, so the cases pass bare names. Every push shares the
        // title Acme.
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf(
            "type" to "\"$type\"",
            "data" to data,
            "notification" to "{\"title\":\"Acme\",\"body_loc_key\":\"push_task_done\",\"body_loc_args\":[\"Ann\"]}"
        )).build()
        val envelope = PushMapper(Gson()).map(push, null) as NotificationEnvelope
        val factory = PushNotificationFactory(context, ResourceManagerImpl(context),
            NotificationModule().provideNotificationBuilder(context))
        val notification = factory.pushToNotification(envelope)
        // android.title is the key of Notification.EXTRA_TITLE.
        assertEquals("Acme", notification.extras.getString("android.title"))
        // last() takes the most recent intent the shadowed PendingIntent saved.
        return shadowOf(notification.contentIntent).savedIntents.last()
    }

    @Test
    fun eachPushFamilyOpensTheScreenMainActivityRoutesTo() {
        val chat = opened("new_message", "{\"chat_id\":12,\"from_card\":false}")
        assertEquals(MainActivity::class.java.name, chat.component!!.className)
        // TAB holds an ordinal into MainTab.values(). A missing extra gives -1, which would throw
        // ArrayIndexOutOfBoundsException here.
        assertEquals(MainTab.CHATS, MainTab.values()[chat.getIntExtra("TAB", -1)])
        assertEquals("CHAT_ACTIVITY", chat.getStringExtra("SCREEN"))
        assertEquals(12L, chat.getLongExtra("OBJECT_ID", -1))

        val card = opened("complete_task", "{\"card_id\":42}")
        assertEquals(MainTab.CARDS, MainTab.values()[card.getIntExtra("TAB", -1)])
        assertEquals("CARD_ACTIVITY", card.getStringExtra("SCREEN"))
        assertEquals(42L, card.getLongExtra("OBJECT_ID", -1))
        // A card push without subtask_id adds no SUBTASK_ID extra.
        assertFalse(card.hasExtra("SUBTASK_ID"))

        val due = opened("push_due_date_today", "{\"org_id\":7}")
        assertEquals(MainTab.CARDS, MainTab.values()[due.getIntExtra("TAB", -1)])
        // The due-date push carries the organisation id and no SCREEN, so it stops at the cards
        // tab.
        assertEquals(7L, due.getLongExtra("ORG_ID", -1))
        assertFalse(due.hasExtra("SCREEN"))

        // Same notification id (and request code) as the due-date push of organisation 7: it opens its own screen.
        val application = opened("new_application", "{\"org_id\":7}")
        assertEquals(MainActivity::class.java.name, application.component!!.className)
        // This push opens the MY tab rather than CARDS.
        assertEquals(MainTab.MY, MainTab.values()[application.getIntExtra("TAB", -1)])
        // Once accepted, the app starts over from the splash, which routes by the new session.
        assertEquals(SplashScreenActivity::class.java.name,
            opened("application_accepted", "{\"org_id\":7}").component!!.className)

        // The subtask push adds SUBTASK_ID 5 beside card 42.
        val subtask = opened("new_subtask_assignee", "{\"card_id\":42,\"subtask_id\":5}")
        assertEquals(MainTab.CARDS, MainTab.values()[subtask.getIntExtra("TAB", -1)])
        assertEquals("CARD_ACTIVITY", subtask.getStringExtra("SCREEN"))
        assertEquals(42L, subtask.getLongExtra("OBJECT_ID", -1))
        assertEquals(5L, subtask.getLongExtra("SUBTASK_ID", -1))
    }
}
