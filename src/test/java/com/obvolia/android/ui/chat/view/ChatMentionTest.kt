package com.obvolia.android.ui.chat.view

import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import app.bus.PublishEventBus
import app.chat.sync.DatabaseFactory
import app.injection4.ServerChatMapper
import app.serialization.appGson
import app.sync2.MessageCallback
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.server.MessageSendModel
import com.obvolia.android.models.server.MessageServerModel
import com.obvolia.android.models.server.ServerChat
import com.obvolia.android.models.ui.MentionModel
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat screen, run by the real App against the server stand-in: its message field finds an "@" query as it is
 * typed (BaseChatFragment's tokenizer and MentionPresenter) and the mention chosen from the list takes its place.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMentionTest {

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

    private var token: String? = null
    private val client by lazy { OkHttpClient() }

    private fun call(method: String, vararg params: Pair<String, Any>): JsonObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url("https://app.workspace.example/api/$method").post(body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
    }

    /** Runs the main looper while the app's background work goes on, until the check holds or 10 s pass. */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anAtQueryTypedInTheMessageIsFoundAndReplacedByTheChosenMention() {
        val app = RuntimeEnvironment.getApplication()
        // The component cache is one per process: drop the graph an earlier test's App left in it.
        com.obvolia.android.dagger.ComponentManager.instance().clearNetworkComponent()
        call("auth.send_auth_code", "phone" to "15550100")
        val tokenJson = call("oauth.token", "phone" to "15550100", "code" to server.authCode("15550100"))
        token = tokenJson["access_token"].asString
        val organisation = call("organization.create", "title" to "Acme")
        val me = organisation["creator_id"].asLong
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        prefs.setToken(Gson().fromJson(tokenJson, TokenModel::class.java))
        prefs.setOrgId(organisation["id"].asLong)
        prefs.setUser(UserModel().apply { id = me })
        val chat = call("chat.get_private", "org_id" to organisation["id"].asLong, "user_id" to me)
        // The chat as the chat sync stores it, in the app's database.
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(chat, ServerChat::class.java))
        db.close()

        val screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat["id"].asLong)).setup()
        val activity = screen.get()
        waitFor { activity.supportFragmentManager.fragments.any { it is BaseChatFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BaseChatFragment>().single()
        val field = fragment.view!!.findViewById<MentionsEditText>(R.id.message_text)
        val mentions = fragment.view!!.findViewById<RecyclerView>(R.id.mentions)
        // Typed key by key: the field finds the query after "@" and the list offers what matches it.
        field.requestFocus()
        "hi @al".forEach { field.text!!.append(it) }
        waitFor { mentions.adapter!!.itemCount > 0 }
        assertEquals(1, mentions.adapter!!.itemCount)
        assertTrue(mentions.isShown)

        mentions.layout(0, 0, 1000, 1000)
        mentions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("hi @all ", field.text.toString())
        val mention = field.mentionsText.mentionSpans.single().mention as MentionModel
        assertEquals(-1L to "all", mention.id to mention.mention)
        screen.pause().stop().destroy()
    }
}
