package app.serialization

import app.network.events.EventDeserializer
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.GsonBuilder
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.server.AttachmentServer
import com.obvolia.android.models.server.ChatUserEntityId
import com.obvolia.android.models.server.DefaultEntityId
import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity
import com.obvolia.android.models.server.FeedEntityId
import com.obvolia.android.models.server.FeedExtra
import com.obvolia.android.models.server.FeedWrapper
import com.obvolia.android.models.server.TokenModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.MessageFeedExtra
import com.obvolia.android.models.server.PrineTraExtra
import com.obvolia.android.models.server.OrgUserExtra
import com.obvolia.android.models.server.CardUnreadExtra
import com.obvolia.android.models.server.DefaultFeedExtra
import com.obvolia.android.models.server.UploadModel
import com.obvolia.android.models.server.CardLikeEvent
import com.obvolia.android.models.push.notification.NotificationSettings
import com.obvolia.android.ui.common.formatting.TextFormattedStyleListable
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import com.obvolia.android.models.db.MessageType
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.TaskStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The Gson that AppModule.provideGson builds, with the app's own envelope factory and
 * deserializers (AppModule itself is not in the build yet; its ModelTypeAdapterFactory is missing).
 */
internal fun appGson(): Gson = GsonBuilder()
    .registerTypeAdapterFactory(DataEnvelopeAdapterFactory())
    .registerTypeAdapter(SocketMessage::class.java, CommandDeserializer(EventDeserializer()))
    .registerTypeAdapter(AttachmentServer::class.java, AttachmentDeserializer())
    .registerTypeAdapter(FeedEntityId::class.java, EntityIdDeserializer())
    .registerTypeAdapter(FeedExtra::class.java, FeedExtraDeserializer())
    .registerTypeAdapter(TextFormattedStyleListable::class.java, TextFormattingDeserializer())
    .create()

/** AppModule.provideGsonForUpload: no envelope, and the meta-info adapter. */
internal fun uploadGson(): Gson = GsonBuilder()
    .registerTypeAdapter(SocketMessage::class.java, CommandDeserializer(EventDeserializer()))
    .registerTypeAdapter(MetaInfo::class.java, MetaInfoTypeAdapter())
    .registerTypeAdapter(AttachmentServer::class.java, AttachmentDeserializer())
    .registerTypeAdapter(FeedEntityId::class.java, EntityIdDeserializer())
    .registerTypeAdapter(FeedExtra::class.java, FeedExtraDeserializer())
    .registerTypeAdapter(TextFormattedStyleListable::class.java, TextFormattingDeserializer())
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

    @Test
    fun messageReadsRenamedFieldsExtraAndFileAttachment() {
        val json = """{"data":{"id":9,"body":"hi","author_id":3,"created":1700000000,"chat_id":7,
            "type":"reply","is_edited":true,"is_deleted":false,"mention":[3,4],"serial":12,
            "attachment":{"id":55,"urls_with_name":["a.png"],"meta":{"width":10,"height":20,"content_type":"image/png"}},
            "extra":{"due_date":1700086400,"status":"in_progress","new_assignee":[4],
                     "keyboard":[{"cta":true,"view":"Yes","command":"/yes"}]}}}"""

        val message = gson.fromJson(json, MessageServerModel::class.java)

        assertEquals("hi", message.text)
        assertEquals(3L, message.authorId)
        assertEquals(1700000000L, message.date)
        assertEquals(MessageType.REPLY, message.type)
        assertTrue(message.isEdited)
        assertEquals(listOf(3L, 4L), message.mentions)
        val file = message.attachment!!.attachment!!
        assertEquals(55L, file.attachmentId)
        assertEquals(20, file.meta.height)
        assertEquals(TaskStatus.IN_PROGRESS, message.extra.status)
        assertEquals(1700086400L, message.extra.dueDate)
        assertEquals(listOf(4L), message.extra.assignees)
        assertEquals("/yes", message.extra.keyboard.single().command)
    }

    @Test
    fun attachmentWithoutMetaIsNoFileAttachment() {
        val json = """{"id":1,"author_id":1,"created":1,"chat_id":1,"is_edited":false,"is_deleted":false,
            "serial":1,"extra":{},"attachment":{"id":2}}"""
        assertNull(gson.fromJson(json, MessageServerModel::class.java).attachment)
    }

    @Test
    fun feedExtraTypeIsChosenByItsKeys() {
        fun extra(json: String) = gson.fromJson(json, FeedExtra::class.java)

        assertEquals(5L, (extra("""{"message_id":5,"type":"x"}""") as MessageFeedExtra).messageId)
        val members = extra("""{"members":{"users":[1,2],"groups":null},"followers_count":3}""") as PrineTraExtra
        assertEquals(listOf(1L, 2L), members.members.users)
        assertEquals(3L, members.followersCount)
        val orgUser = extra("""{"status":"on_moderation","user_id":8}""") as OrgUserExtra
        assertEquals(OrganizationStatus.MODERATION, orgUser.status)
        assertTrue((extra("""{"is_unread":true}""") as CardUnreadExtra).isUnread)
        // "status" alone selects no extra type.
        assertSame(DefaultFeedExtra, extra("""{"status":"active"}"""))
    }

    @Test
    fun uploadGsonKeepsDataAndReadsMetaWithItsAdapter() {
        val json = """{"status":"ok","data":[{"id":4,"url":"u","meta":{"file":"f.ogg","nbytes":99,
            "duration":12.9,"width":0,"height":0,"content_type":"audio/ogg","extra":1,
            "alternatives":[{"url":"a.mp3","nbytes":7,"content_type":"audio/mpeg","preview_url":null}]}}]}"""

        val upload = uploadGson().fromJson(json, UploadModel::class.java)

        val meta = upload.data!!.single().meta
        assertEquals(12, meta.duration)
        assertEquals(99L, meta.size)
        val alternative = meta.alternatives!!.single()
        assertEquals("a.mp3", alternative.url)
        assertNull(alternative.previewUrl)
    }

    @Test
    fun socketCommandIsReadByItsActionWithItsNotificationFlags() {
        val json = """{"action":"like_card","data":{"card_id":5,"user_id":3,"is_liked":true,"count":2},
            "created":1700000000,"need_sound":false}"""

        val message = gson.fromJson(json, SocketMessage::class.java)

        assertEquals(CommandType.CARD_LIKE, message.commandType)
        assertEquals(CardLikeEvent(5, 3, true, 2), message.obj)
        // need_show is absent and defaults to true.
        assertEquals(NotificationSettings(true, false, 1700000000L), message.settings)
    }

    @Test
    fun socketCommandWithoutOrWithAnUnknownActionIsUnknown() {
        val noAction = gson.fromJson("""{"data":{"id":1}}""", SocketMessage::class.java)
        assertEquals(CommandType.UNKNOWN, noAction.commandType)
        assertNull(noAction.settings)
        val unknown = gson.fromJson("""{"action":"brand_new","data":{"id":1}}""", SocketMessage::class.java)
        assertEquals(CommandType.UNKNOWN, unknown.commandType)
        // The whole envelope, not just its data, is the payload.
        assertEquals("brand_new", (unknown.obj as JsonObject)["action"].asString)
    }

    @Test
    fun textStyleIsReadFromAListASingleNameOrAnItemsObject() {
        fun styles(style: String) =
            gson.fromJson("""{"type":"text","content":"a","style":$style}""", TextFormatted::class.java).styles()

        assertEquals(listOf(TextFormattedStyle.BOLD, TextFormattedStyle.STRIKE), styles("""["bold","strike"]"""))
        assertEquals(listOf(TextFormattedStyle.HEADER), styles(""""header""""))
        assertEquals(listOf(TextFormattedStyle.NUMBER), styles("""{"items":["number"]}"""))
        assertEquals(emptyList<TextFormattedStyle>(), styles("""{"items":{"x":1}}"""))
    }
}
