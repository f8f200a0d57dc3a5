package com.obvolia.android.ui.chat.view

import androidx.room.Room
import app.injection4.GroupMapper
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.GroupServerModel
import group.repository.GroupDbStore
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
import com.linkedin.android.spyglass.ui.MentionsEditText
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor

/**
 * The chat screen, run by the real App against the server stand-in: its message field finds an "@" query as it is
 * typed (BaseChatFragment's tokenizer and MentionPresenter) and the mention chosen from the list takes its place.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMentionTest {

    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        /**
         * Runs once for the class, before any test and before Robolectric creates the application
         * for the first test.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun anAtQueryTypedInTheMessageIsFoundAndReplacedByTheChosenMention() {
        val app = RuntimeEnvironment.getApplication()
        // The triple is the access token, the new organisation's id and one's own user id, used
        // below as org_id and user_id.
        val (token, orgId, me) = StandInSession.signInOwner(server, "15550100")
        val chat = call(token, "chat.get_private", "org_id" to orgId, "user_id" to me)
        // The chat as the chat sync stores it, in the app's database.
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        // DatabaseFactory takes a MessageCallback; inserting a chat needs no message handling, so
        // both callbacks do nothing.
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(chat, ServerChat::class.java))
        // Closed before the screen opens, so the app reads the stored chat through its own
        // connection to the same named database.
        db.close()

        val screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat["id"].asLong)).setup()
        val activity = screen.get()
        // The fragment appears after setup returns, so the test polls for it; single() then fails
        // if more than one is attached.
        waitFor { activity.supportFragmentManager.fragments.any { it is BaseChatFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BaseChatFragment>().single()
        val field = fragment.view!!.findViewById<MentionsEditText>(R.id.message_text)
        val mentions = fragment.view!!.findViewById<RecyclerView>(R.id.mentions)
        // Typed key by key: the field finds the query after "@" and the list offers what matches it.
        field.requestFocus()
        "hi @al".forEach { field.text!!.append(it) }
        waitFor { mentions.adapter!!.itemCount > 0 }
        // In a private chat the only match for "al" is the "all" entry, whose id is -1 as checked
        // below.
        assertEquals(1, mentions.adapter!!.itemCount)
        assertTrue(mentions.isShown)

        // waitFor returns whether the condition came true, so assertTrue fails if the row is never
        // laid out.
        assertTrue(waitFor { mentions.findViewHolderForAdapterPosition(0) != null })
        StandInSession.tap(mentions.findViewHolderForAdapterPosition(0)!!.itemView)
        // The chosen mention replaces "@al" and adds a space: "hi @al" becomes "hi @all ".
        assertEquals("hi @all ", field.text.toString())
        val mention = field.mentionsText.mentionSpans.single().mention as MentionModel
        // Compared as pairs so a failure shows both the id and the text.
        assertEquals(-1L to "all", mention.id to mention.mention)
        // Driven through pause, stop and destroy so the next test opens its own screen.
        screen.pause().stop().destroy()
    }

    @Test
    fun inAGroupsChatAnAtQueryOffersTheGroupsMembers() {
        val app = RuntimeEnvironment.getApplication()
        val (token, orgId, me) = StandInSession.signInOwner(server, "15550100")
        // Olga joined the organisation (applied, and was let in), then the group with me.
        val olgaToken = StandInSession.signIn(server, "15550102")["access_token"].asString
        val olga = call(olgaToken, "auth.fill_profile", "first_name" to "Olga", "last_name" to "Park", "lang" to "en")["id"].asLong
        StandInSession.send(olgaToken, "organization.apply", "org_id" to orgId, "job_title" to "Clerk", "department_title" to "Dock")
        // The owner admits the applicant, making them an organisation member who can be added to
        // the group.
        StandInSession.send(token, "organization.moderate", "org_id" to orgId, "user_id" to olga, "val" to true)
        val group = call(token, "group.create", "org_id" to orgId, "title" to "Dock crew", "privacy_policy" to "legacy",
            "type" to "team", "tag" to "team", "user_ids" to olga)
        // The people, the group and its chat as their syncs store them.
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        // Both users are fetched with user.get and stored, so the group's mention list can show
        // their names.
        listOf(me, olga).forEach { db.getUserDao().insertUser(appGson().fromJson(StandInSession.send(token, "user.get", "ids" to it).asJsonArray[0], UserModel::class.java)) }
        GroupDbStore(db, GroupMapper(db), PublishEventBus()).insertGroups(listOf(appGson().fromJson(group["group"], GroupServerModel::class.java)))
        val noMessages = object : MessageCallback {
            override fun onMessagesLoaded(messages: List<MessageServerModel>) {}
            override fun onMessageSent(model: MessageSendModel, response: MessageServerModel) {}
        }
        DatabaseFactory.create(db, PublishEventBus(), ServerChatMapper(), noMessages)
            .insertChat(appGson().fromJson(group["chat"], ServerChat::class.java))
        db.close()

        // The group's chat, not the owner's private chat, is the one opened.
        val screen = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, group["chat"].asJsonObject["id"].asLong)).setup()
        waitFor { screen.get().supportFragmentManager.fragments.any { it is BaseChatFragment } }
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<BaseChatFragment>().single()
        val field = fragment.view!!.findViewById<MentionsEditText>(R.id.message_text)
        val mentions = fragment.view!!.findViewById<RecyclerView>(R.id.mentions)
        field.requestFocus()
        "hi @Ol".forEach { field.text!!.append(it) }
        // "Ol" matches only the added member, so exactly one row must appear.
        assertTrue(waitFor { mentions.adapter!!.itemCount == 1 })

        assertTrue(waitFor { mentions.findViewHolderForAdapterPosition(0) != null })
        StandInSession.tap(mentions.findViewHolderForAdapterPosition(0)!!.itemView)
        val mention = field.mentionsText.mentionSpans.single().mention as MentionModel
        // The mention's id is the user id returned by auth.fill_profile, and its description is
        // the first and last name joined.
        assertEquals(olga to "Olga Park", mention.id to mention.description)
        // The expected text is built from the span's own mention text, so the check does not
        // depend on how that handle is formed.
        assertEquals("hi @${mention.mention} ", field.text.toString())
        screen.pause().stop().destroy()
    }
}
