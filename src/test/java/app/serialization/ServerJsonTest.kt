package app.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvolia.android.models.server.ChatUserEntityId
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEntityId
import com.obvolia.android.models.server.FeedWrapper
import com.obvolia.android.models.server.TokenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The Gson that AppModule.provideGson builds, with the app's own envelope factory and
 * deserializers (AppModule itself is not in the build yet).
 */
internal fun appGson(): Gson = GsonBuilder()
    .registerTypeAdapterFactory(DataEnvelopeAdapterFactory())
    .registerTypeAdapter(FeedEntityId::class.java, EntityIdDeserializer())
    .create()

class ServerJsonTest {

    private val gson = appGson()

    @Test
    fun responseIsReadWithOrWithoutTheDataEnvelope() {
        val token = """{"access_token":"a1","refresh_token":"r1","expires":3600,"token_type":"bearer"}"""
        val expected = TokenModel("a1", "r1", 3600, "bearer")

        assertEquals(expected, gson.fromJson("""{"data":$token}""", TokenModel::class.java))
        assertEquals(expected, gson.fromJson(token, TokenModel::class.java))
    }

    @Test
    fun scalarDataFieldIsNotTakenForAnEnvelope() {
        // {"data": 5} goes to the model whole, so a model's own "data" field keeps its value.
        val box = gson.fromJson("""{"data":5}""", DataBox::class.java)
        assertEquals(5, box.data)
    }

    @Test
    fun feedEventsReadShortCodesAndBothEntityIdShapes() {
        val json = """{"data":{"current_timestamp":200,"feed":[
            {"created":100,"chat_id":7,"user_id":3,"serial":1,
             "id":{"action":"nm","entity":"m","entity_id":42}},
            {"created":101,"serial":2,
             "id":{"action":"mt_umt","entity":"cu","entity_id":{"chat_id":7,"user_id":3}}}
        ]}}"""

        val wrapper = gson.fromJson(json, FeedWrapper::class.java)

        assertEquals(200L, wrapper.currentTimestamp)
        assertNull(wrapper.lastEventTimestamp)
        val (message, mute) = wrapper.feed
        assertEquals(FeedAction.NEW_MESSAGE, message.id.action)
        assertEquals(FeedEntity.MESSAGE, message.id.entity)
        assertEquals(42L, (message.id.entityId as DefaultEntityId).id)
        assertEquals(FeedAction.MUTE, mute.id.action)
        assertEquals(FeedEntity.CHAT_USER, mute.id.entity)
        val chatUser = mute.id.entityId as ChatUserEntityId
        assertEquals(7L to 3L, chatUser.chatId to chatUser.userId)
        assertNull(mute.chatId)
    }

    @Test
    fun numericStringEntityIdIsReadAsNumber() {
        val id = gson.fromJson(""""15"""", FeedEntityId::class.java)
        assertTrue(id is DefaultEntityId)
        assertEquals(15L, (id as DefaultEntityId).id)
    }

    private class DataBox(val data: Int)
}
