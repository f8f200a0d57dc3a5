/*
 * Tests PushMapper with RemoteMessages built in-process. Each carries a JSON string type, a JSON
 * data object and the same notification object. The type chooses the payload class. map's result
 * is cast to NotificationEnvelope, while parse gives an envelope or null.
 */
package app.injection4

import app.push.NotificationEnvelope
import app.push.PushType
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.obvolia.android.models.push.PushCard
import com.obvolia.android.models.push.PushDueTasks
import com.obvolia.android.models.push.notification.NotificationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMapperTest {

    private val mapper = PushMapper(Gson())

    /**
     * Callers pass type already quoted, because the payload holds it as a JSON string.
     */
    private fun push(type: String, data: String) = RemoteMessage.Builder("app@fcm")
        .setData(mapOf(
            "type" to type,
            "data" to data,
            "notification" to "{\"title\":\"T\",\"body_loc_key\":\"push_task_done\",\"body_loc_args\":[\"Ann\"]}"
        ))
        .build()

    @Test
    fun pushTypeFromPayloadPicksTheEntityClass() {
        val card = mapper.map(push("\"complete_task\"", "{\"card_id\":42}"), null) as NotificationEnvelope
        assertEquals(PushType.COMPLETE_TASK, card.type)
        assertEquals(PushCard(42), card.payload)
        // The body_loc_key push_task_done maps to TASK_DONE, and body_loc_args becomes the
        // argument list.
        assertEquals(NotificationModel.LocalisationKey.TASK_DONE, card.notification.localisationKey)
        assertEquals(listOf("Ann"), card.notification.localisationArgs)

        // parse returns a nullable envelope; !! asserts that a known type gives one.
        val due = mapper.parse(push("\"push_due_date_today\"", "{\"org_id\":7}"), null)!!
        assertEquals(PushType.DUE_TASKS_TODAY, due.type)
        assertEquals(PushDueTasks(7), due.payload)
    }

    @Test
    fun unknownPushTypeGivesNull() {
        // An unknown type gives null rather than an exception.
        assertNull(mapper.parse(push("\"no_such_type\"", "{\"card_id\":42}"), null))
    }
}
