package com.obvolia.android.ui.chat.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.attachments4.FileItem
import app.attachments4.ImageItem
import app.attachments4.LinkItem
import app.attachments4.MediaListAdapter
import app.bus.PublishEventBus
import app.chat.sync.DatabaseFactory
import app.injection4.ServerChatMapper
import app.serialization.appGson
import app.sync2.MessageCallback
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import app.injection4.GroupMapper
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.GroupServerModel
import group.repository.GroupDbStore
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.media.view.ChatFileMediaFragment
import com.obvolia.android.ui.media.view.ChatImageMediaFragment
import com.obvolia.android.ui.media.view.ChatLinkMediaFragment
import com.obvolia.android.ui.media.view.ChatMediaFragment
import com.obvolia.android.ui.profile.ProfileActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import testing.StandInSession.call
import testing.StandInSession.waitFor
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The chat's information and media: the chat screen's way to the group or person, and the lists of what was sent. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoAndMediaTest {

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

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String
    private var orgId = 0L
    private var me = 0L

    /** Signed in with an organisation of one's own, the session stored as sign-in stores it. */
    private fun signedIn() {
        val session = StandInSession.signIn(server, "15550170")
        token = session["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        orgId = organisation["id"].asLong
        me = organisation["creator_id"].asLong
        StandInSession.storeSession(session, orgId, me)
    }

    /** The chat as the chat sync stores it in the app's database, with its group or person as their syncs do; its id. */
    private fun stored(chat: JsonElement, group: JsonElement? = null): Long {
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        group?.let { GroupDbStore(db, GroupMapper(db), PublishEventBus()).insertGroups(listOf(appGson().fromJson(it, GroupServerModel::class.java))) }
        db.getUserDao().insertUser(appGson().fromJson(StandInSession.send(token, "user.get").asJsonArray[0], UserModel::class.java))
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(chat, ServerChat::class.java))
        db.close()
        return chat.asJsonObject["id"].asLong
    }

    /** A file put on the stand-in's upload server as the app uploads one; its id. */
    private fun upload(kind: String, name: String, bytes: ByteArray): Long {
        val upload = call(token, "attachment.create")
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file0", name, bytes.toRequestBody()).build()
        val request = Request.Builder().url(upload["upload_server"].asString + "$kind.upload?upload_token=" + upload["upload_token"].asString).post(body).build()
        return OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["data"].asJsonArray[0].asJsonObject["id"].asLong
        }
    }

    private fun png(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun chatInfoOpensTheGroupSpaceAndThePrivateChatsHeaderTheProfile() {
        signedIn()
        val created = call(token, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team",
            "tag" to "team", "title" to "Design")
        val groupId = created["group"].asJsonObject["id"].asLong
        val group = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, stored(created["chat"], created["group"]))).setup()
        val toolbar = (group.get().findViewById<ViewGroup>(R.id.toolbar)).getChildAt(0) as Toolbar
        waitFor { toolbar.menu.findItem(R.id.information)?.isEnabled == true }
        // The menu's "information": the group's space.
        toolbar.menu.performIdentifierAction(R.id.information, 0)
        waitFor { shadowOf(group.get()).peekNextStartedActivity() != null }
        val space = shadowOf(group.get()).nextStartedActivity
        assertEquals(GroupSpaceActivity::class.java.name, space.component!!.className)
        assertEquals(groupId, space.getLongExtra("GROUP_ID", 0))
        group.pause().stop().destroy()

        // A private chat has no "information"; its header opens the person's profile.
        val private = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to me)))).setup()
        val header = (private.get().findViewById<ViewGroup>(R.id.toolbar)).getChildAt(0) as Toolbar
        waitFor { header.menu.findItem(R.id.toggle_notification)?.isEnabled == true }
        assertEquals(null, header.menu.findItem(R.id.information))
        StandInSession.tap(header)
        val profile = shadowOf(private.get()).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(me, profile.getLongExtra("PROFILE_ID", 0))
        private.pause().stop().destroy()
    }

    @Test
    fun chatMediaListsTheImagesFilesAndLinksSentToTheChat() {
        signedIn()
        val chatId = stored(call(token, "chat.get_private", "org_id" to orgId, "user_id" to me))
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to upload("image", "photo.png", png()))
        call(token, "message.create", "chat_id" to chatId, "attachment_id" to upload("file", "notes.txt", "Notes".toByteArray()))
        call(token, "message.create", "chat_id" to chatId, "body" to "See https://example.org/plan", "message_type" to "text")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val media = ChatMediaFragment.newInstance(chatId)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        // What the open tab's list shows.
        fun lists(view: View?): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun <T> listed(type: Class<T>): List<T> = lists(media.childFragmentManager.fragments.singleOrNull()?.view)
            .firstNotNullOfOrNull { it.adapter as? MediaListAdapter }?.items.orEmpty().filterIsInstance(type)

        waitFor { listed(ImageItem::class.java).isNotEmpty() }
        assertEquals(ChatImageMediaFragment::class.java, media.childFragmentManager.fragments.single().javaClass)
        assertEquals(1, listed(ImageItem::class.java).size)
        // The tabs: files, then links.
        val tabs = media.requireView().findViewById<RecyclerView>(R.id.file_tabs)
        StandInSession.tap(tabs.getChildAt(1).findViewById(R.id.title))
        waitFor { listed(FileItem::class.java).isNotEmpty() }
        assertEquals(ChatFileMediaFragment::class.java, media.childFragmentManager.fragments.single().javaClass)
        assertEquals("notes.txt", listed(FileItem::class.java).single().fileName)
        StandInSession.tap(tabs.getChildAt(2).findViewById(R.id.title))
        waitFor { listed(LinkItem::class.java).isNotEmpty() }
        assertEquals(ChatLinkMediaFragment::class.java, media.childFragmentManager.fragments.single().javaClass)
        assertEquals(1, listed(LinkItem::class.java).size)
        host.pause().stop().destroy()
    }
}
