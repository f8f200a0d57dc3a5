package com.obvolia.android.ui.chats

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.viewstate.ChatNavigationData
import app.chatlist.ChatListAdapter
import app.adapter.model.ListUpdateAdapter
import app.chat.ui.CardsChatsModel
import app.chat.ui.ChatUiModel
import com.obvolia.android.ui.veltavik.VeltaVikFragment
import app.contacts.ContactItem
import com.obvolia.android.ui.group.create.view.GroupCreateActivity
import com.obvolia.android.ui.newconversation.view.NewConversationFragment
import ui.list.delegates.ItemListAdapter
import nr.GroupChatSearchItem
import nr.UserChatSearchItem
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ui.tabs.MainTab
import com.google.gson.JsonObject
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.chats.view.ChatsFragment
import com.obvolia.android.ui.views.NotificationView
import com.obvolia.android.ui.chatsearch.ChatSearchFragment
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.mentions.MentionsListFragment
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor
import java.time.Duration

/**
 * The chat list's menu on the main screen, run by the real App against the server stand-in: mentions, search and a
 * new conversation, and the list's Invite, for a person whose colleague (the stand-in's second user) is in their organisation.
 */
@RunWith(RobolectricTestRunner::class)
class ChatsMenuJobsTest {

    companion object {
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
    private lateinit var me: String
    private lateinit var colleague: String
    private var orgId = 0L
    private var colleagueId = 0L
    private var myId = 0L
    private lateinit var mainScreen: ActivityController<MainActivity>
    private val main get() = mainScreen.get()

    /** Signs in with an organisation that a colleague joins; the main screen opens on the chats. */
    private fun mainWithAColleague(phones: String, beforeOpening: () -> Unit = {}) {
        val myToken = StandInSession.signIn(server, "${phones}0")
        me = myToken["access_token"].asString
        val organisation = call(me, "organization.create", "title" to "Acme")
        orgId = organisation["id"].asLong
        myId = organisation["creator_id"].asLong
        call(me, "auth.fill_profile", "first_name" to "Ada", "last_name" to "Lovelace", "lang" to "en")
        call(me, "user.edit", "fields" to "email", "email" to "ada@$phones.example")
        colleague = StandInSession.signIn(server, "${phones}1")["access_token"].asString
        colleagueId = call(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper", "lang" to "en")["id"].asLong
        call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer", "department_title" to "R&D")
        call(me, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        beforeOpening()
        val prefs = StandInSession.storeSession(myToken, orgId, organisation["creator_id"].asLong)
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        waitFor { find<ChatsFragment>()?.view != null }
        // The first full sync runs behind its full-screen dialog and stores its cursor at the end; a screen opened over
        // Main before then detaches Main's presenter, which ends the sync (the search then never had the colleague).
        waitFor { prefs.sequence != 0L }
    }

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(): T? = all(main.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** A tap on the chat list's toolbar item where it shows on the toolbar (the tap waits out the menu's debounce). */
    private fun menu(item: Int) {
        StandInSession.tap(find<ChatsFragment>()!!.requireView().findViewById<Toolbar>(R.id.toolbar).findViewById(item))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A tap on the list's row, scrolled into sight as a person scrolls to it. */
    private fun RecyclerView.tapRow(position: Int) {
        scrollToPosition(position)
        waitFor(5) { findViewHolderForAdapterPosition(position) != null }
        StandInSession.tap(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun openedChat(): ChatNavigationData? =
        shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }?.getParcelableExtra("DATA")

    /** The mention opens its chat at the mentioning message, and its chat is marked read at the server. */
    @Test
    fun theMentionsListShowsAColleaguesMentionOpensTheChatAtItAndMarksItRead() {
        var mention = 0L
        var chatId = 0L
        mainWithAColleague("1555033") {
            chatId = call(colleague, "chat.get_private", "org_id" to orgId, "user_id" to myId)["id"].asLong
            mention = call(colleague, "message.create", "chat_id" to chatId, "body" to "@ada please look")["messages"].asJsonArray[0].asJsonObject["id"].asLong
        }
        StandInSession.runWorkers()
        fun unread() = call(me, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId)["unread_count"].asInt
        assertEquals(1, unread())
        menu(R.id.action_mentions)
        val list = waitFor { find<MentionsListFragment>()?.view != null }.let { find<MentionsListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = openedChat()!!
        assertEquals(chatId to mention, opened.chatId to opened.initialMessageId)
        waitFor { unread() == 0 }
        assertEquals(0, unread())
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * A colleague's mention in a team group's chat names the group; the row, seen, marks the chat read at the server,
     * and back on the list from the chat the mention no longer shows as new.
     */
    @Test
    fun aMentionInAGroupsChatNamesTheGroupAndShowsAsReadOnceRead() {
        var groupChat = 0L
        var mention = 0L
        mainWithAColleague("1555038") {
            groupChat = call(me, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team",
                "title" to "Dock crew", "user_ids" to colleagueId)["group"].asJsonObject["chat_id"].asLong
            mention = call(colleague, "message.create", "chat_id" to groupChat, "body" to "@ada crane order")["messages"].asJsonArray[0].asJsonObject["id"].asLong
        }
        StandInSession.runWorkers()
        fun unread() = call(me, "message.get_mentions", "org_id" to orgId)["unread_messages"].asJsonArray.size()
        assertEquals(1, unread())
        menu(R.id.action_mentions)
        waitFor { find<MentionsListFragment>()?.view != null }
        val list = find<MentionsListFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun row(): View? = list.findViewHolderForAdapterPosition(0)?.itemView
        assertTrue(waitFor { row() != null })
        assertEquals(app.getString(R.string.mentions_list_in_group, "Dock crew"), row()!!.findViewById<TextView>(R.id.message_from).text.toString())
        assertEquals(View.VISIBLE, row()!!.findViewById<View>(R.id.new_message).visibility)
        assertTrue(waitFor { unread() == 0 })

        list.tapRow(0)
        val opened = openedChat()!!
        assertEquals(groupChat to mention, opened.chatId to opened.initialMessageId)
        // The chat screen over the list, then back: the list asks for the mentions again.
        mainScreen.pause().stop()
        mainScreen.restart().resume()
        assertTrue(waitFor { row()?.findViewById<View>(R.id.new_message)?.visibility == View.GONE })
        WorkManager.getInstance(app).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
    }

    /** The search lists the colleague whose name holds the typed text, and a tap opens their private chat. */
    @Test
    fun theSearchFindsAColleagueAndOpensTheirPrivateChat() {
        mainWithAColleague("1555034")
        menu(R.id.action_search)
        waitFor { find<ChatSearchFragment>()?.view != null }
        val view = find<ChatSearchFragment>()!!.requireView()
        view.findViewById<EditText>(R.id.searchText).setText("Grace")
        val list = view.findViewById<RecyclerView>(R.id.contactsList)
        fun people() = (list.adapter as ChatListAdapter).items.orEmpty().filterIsInstance<UserChatSearchItem>()
        waitFor { people().map { it.profile.userModel.firstName } == listOf("Grace") }
        assertEquals(listOf("Grace"), people().map { it.profile.userModel.firstName })
        list.tapRow((list.adapter as ChatListAdapter).items!!.indexOf(people().single()))
        var opened: ChatNavigationData? = null
        waitFor { openedChat()?.also { opened = it } != null }
        val chat = call(me, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId)
        assertEquals(chat["id"].asLong, opened!!.chatId)
    }

    /** The search lists the organisation's team group whose title holds the typed text, under the teams. */
    @Test
    fun theSearchFindsATeamGroupsChat() {
        var groupChat = 0L
        mainWithAColleague("1555037") {
            groupChat = call(me, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team", "tag" to "team",
                "title" to "Dock crew", "user_ids" to colleagueId)["group"].asJsonObject["chat_id"].asLong
        }
        menu(R.id.action_search)
        waitFor { find<ChatSearchFragment>()?.view != null }
        val view = find<ChatSearchFragment>()!!.requireView()
        view.findViewById<EditText>(R.id.searchText).setText("dock")
        val list = view.findViewById<RecyclerView>(R.id.contactsList)
        fun groups() = (list.adapter as ChatListAdapter).items.orEmpty().filterIsInstance<GroupChatSearchItem>()
        waitFor { groups().isNotEmpty() }
        assertEquals(listOf(groupChat), groups().map { it.chat.chatId })
    }

    /** A card chat the sync stored gives the list its "Card chats" row, which lists the card's chat and opens it. */
    @Test
    fun aCardsChatIsListedUnderCardChatsAndOpens() {
        var cardChat = 0L
        mainWithAColleague("1555036") {
            cardChat = call(colleague, "card.create", "title" to "Ship the release", "org_id" to orgId, "user_ids" to myId, "with_task" to false)["card"]
                .asJsonArray[0].asJsonObject["chat_id"].asLong
            call(colleague, "message.create", "chat_id" to cardChat, "body" to "Ready to ship?")
        }
        val chats = find<ChatsFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        fun rows(list: RecyclerView) = (list.adapter as ListUpdateAdapter).items.orEmpty()
        waitFor { rows(chats).any { it is CardsChatsModel } }
        chats.tapRow(rows(chats).indexOfFirst { it is CardsChatsModel })
        waitFor { find<VeltaVikFragment>()?.view != null }
        val cards = find<VeltaVikFragment>()!!.requireView().findViewById<RecyclerView>(R.id.cardsChatsList)
        waitFor { rows(cards).any { it is ChatUiModel && it.chatId == cardChat } }
        cards.tapRow(rows(cards).indexOfFirst { it is ChatUiModel && it.chatId == cardChat })
        var opened: ChatNavigationData? = null
        waitFor { openedChat()?.also { opened = it } != null }
        assertEquals(cardChat, opened!!.chatId)
    }

    /** Nine chats run past the screen; at the list's end, above the bottom bar, Invite opens the invite link. */
    @Test
    fun inviteAtTheEndOfTheChatsListOpensTheInviteLink() {
        mainWithAColleague("1555039") {
            for (team in 1..9) call(colleague, "message.create", "body" to "Hello", "chat_id" to call(me, "group.create", "org_id" to orgId,
                "privacy_policy" to "legacy", "type" to "team", "tag" to "team", "title" to "Team $team", "user_ids" to colleagueId)["group"].asJsonObject["chat_id"])
        }
        val chats = find<ChatsFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { chats.adapter!!.itemCount == 10 })
        chats.scrollToPosition(9)
        assertTrue(waitFor(5) { chats.findViewHolderForAdapterPosition(9) != null })
        StandInSession.tap(chats.findViewHolderForAdapterPosition(9)!!.itemView.findViewById(R.id.invite))
        assertEquals(OrgInviteLinkActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The device's network goes off: Android tells the app, and the chats show the red no-connection bar under the toolbar. */
    @Test
    fun withTheNetworkOffTheChatsShowTheNoConnectionBar() {
        mainWithAColleague("1555040")
        val bar = find<ChatsFragment>()!!.requireView().findViewById<NotificationView>(R.id.notificationView)
        server.setReachable(false)
        try {
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            assertTrue(waitFor(10) { bar.childCount == 1 && bar.getChildAt(0).isShown && bar.height > 0 })
        } finally {
            server.setReachable(true)
        }
    }

    @Test
    fun aNewConversationWithAColleagueOpensTheirPrivateChat() {
        mainWithAColleague("1555035")
        menu(R.id.action_add)
        val create = shadowOf(main).nextStartedActivity
        assertEquals(GroupCreateActivity::class.java.name, create.component!!.className)
        val screen = Robolectric.buildActivity(GroupCreateActivity::class.java, create).setup().get()
        waitFor { screen.supportFragmentManager.fragments.any { it is NewConversationFragment && it.view != null } }
        val list = screen.supportFragmentManager.fragments.filterIsInstance<NewConversationFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.list)
        fun people() = (list.adapter as ItemListAdapter).items.orEmpty().filterIsInstance<ContactItem>()
        waitFor { people().isNotEmpty() }
        assertEquals(listOf("Grace"), people().map { it.firstName })

        list.tapRow((list.adapter as ItemListAdapter).items!!.indexOf(people().single()))
        var opened: ChatNavigationData? = null
        waitFor { shadowOf(screen).nextStartedActivity?.getParcelableExtra<ChatNavigationData>("DATA")?.also { opened = it } != null }
        assertEquals(call(me, "chat.get_private", "org_id" to orgId, "user_id" to colleagueId)["id"].asLong, opened!!.chatId)
    }
}
