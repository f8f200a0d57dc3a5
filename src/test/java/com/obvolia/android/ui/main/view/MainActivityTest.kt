package com.obvolia.android.ui.main.view

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.velvelix.CardsMainBottomSheetFragment
import app.cards6.CreatedByMeFragment
import app.cards4.Card
import app.chat.viewstate.ChatNavigationData
import androidx.room.Room
import app.injection.MySpaceFragment
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ComposeTree
import testing.StandInSession
import ui.dialog.ActionDialogFragment
import ui.dialog.MessageDialogFragment

/** The main shell, run by the real App against the server stand-in: the update prompt and the ways in from a notification. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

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
    private val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())

    @After
    fun resetVersions() {
        System.clearProperty("standin.requiredVersion")
        System.clearProperty("standin.recommendedVersion")
    }

    private fun call(token: String?, method: String, vararg params: Pair<String, Any>): JsonElement {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url("https://app.workspace.example/api/$method").post(body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    }

    /** Signs in at the stand-in and stores the session as the app does, in a graph built for this test's App; the organisation. */
    private fun signIn(): JsonObject {
        ComponentManager.instance().run {
            clearNetworkComponent()
            releaseMySpaceComponent()
            getNetworkComponent()
        }
        call(null, "auth.send_auth_code", "phone" to "15550101")
        val tokenJson = call(null, "oauth.token", "phone" to "15550101", "code" to server.authCode("15550101")).asJsonObject
        val organisation = call(tokenJson["access_token"].asString, "organization.create", "title" to "Acme").asJsonObject
        prefs.setToken(Gson().fromJson(tokenJson, TokenModel::class.java))
        prefs.setOrgId(organisation["id"].asLong)
        prefs.setUser(UserModel().apply { id = organisation["creator_id"].asLong })
        return organisation
    }

    private fun open(intent: Intent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Runs the main looper while the app's background work goes on, until the value shows or 10 s pass. */
    private fun <T> waitFor(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()
    }

    private fun updatePrompt(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ActionDialogFragment>().singleOrNull()

    @Test
    fun theChatsTabsBadgeCountsTheOrganisationsChatsWithUnreadMessages() {
        signIn()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        db.getChatDao().insertChats(listOf(ChatModel(id = 41, orgId = prefs.getOrgId(), unreadCount = 3),
            ChatModel(id = 42, orgId = prefs.getOrgId()), ChatModel(id = 43, orgId = prefs.getOrgId() + 1, unreadCount = 1)))
        db.close()
        val badge = open(MainActivity.createTabIntent(app, MainTab.CARDS)).findViewById<TextView>(R.id.chats_badge)
        waitFor { badge.takeIf { it.isShown } }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun aSharedTextOpensTheShareSheetWhoseChatPickerSaysWhenNoChatCanTakeIt() {
        // The organisation has only its general channel, which the picker doesn't offer (groups and private chats only).
        signIn()
        val share = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Release notes")
        val main = open(share)
        val fragments = { main.supportFragmentManager.fragments }
        val sheet = waitFor { fragments().filterIsInstance<SelectShareBottomSheetFragment>().singleOrNull()?.view }!!
        // A tap is taken a second after the last one (the buttons' debounce), as a person's would be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.findViewById<View>(R.id.send_to_chat).performClick()
        val empty = waitFor { fragments().filterIsInstance<SelectChatDialogFragment>().singleOrNull()?.view
            ?.findViewById<View>(R.id.empty_text)?.takeIf { it.isShown } }
        assertTrue(empty!!.isShown)
        assertEquals(0, main.supportFragmentManager.fragments.filterIsInstance<SelectChatDialogFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.chat_list).adapter!!.itemCount)
    }

    @Test
    fun aRequiredVersionAboveThisBuildAsksForTheUpdateWithNoWayOut() {
        signIn()
        System.setProperty("standin.requiredVersion", "7219")
        val activity = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        val prompt = waitFor { updatePrompt(activity)?.dialog }!!
        assertFalse(updatePrompt(activity)!!.isCancelable)
        assertEquals(app.getString(R.string.update_warning_dialog_title_force), prompt.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aRecommendedVersionAboveThisBuildIsOfferedOnceADay() {
        signIn()
        System.setProperty("standin.recommendedVersion", "7219")
        val first = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        val prompt = waitFor { updatePrompt(first)?.dialog }!!
        assertTrue(updatePrompt(first)!!.isCancelable)
        assertEquals(app.getString(R.string.update_warning_dialog_title), prompt.findViewById<TextView>(R.id.title).text.toString())

        // The next start the same day finds the version again and stays quiet.
        val second = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(updatePrompt(second))
    }

    @Test
    fun aNotificationsExtrasOpenMainOnItsTabThenItsChatCardOrOrganisation() {
        signIn()
        val chat = shadowOf(open(MainActivity.createScreenIntent(app, MainTab.CHATS, "CHAT_ACTIVITY", 21L))).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(21L, chat.getParcelableExtra<ChatNavigationData>("DATA")!!.chatId)

        val subtask = shadowOf(open(MainActivity.createSubtaskIntent(app, MainTab.CARDS, 11L, 12L))).nextStartedActivity
        assertEquals(CardActivity::class.java.name, subtask.component!!.className)
        assertEquals(Card.OnlineCard(11L, subtaskId = 12L), subtask.getSerializableExtra("CARD_STATE"))

        val main = open(MainActivity.createOrgIntent(app, MainTab.MY, 9L))
        assertEquals(9L, prefs.getOrgId())
        val pager = main.supportFragmentManager.fragments.filterIsInstance<MainPagerFragment>().single()
        assertTrue(pager.childFragmentManager.fragments.filterIsInstance<MySpaceFragment>().single().isVisible)
    }

    @Test
    fun withNotificationsOffMainAsksForThePermissionAndItsWarningOpensTheAppsNotificationSettings() {
        signIn()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        // SDK 35: the runtime permission is asked at the start.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main).lastRequestedPermission.requestedPermissions)
        val warning = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().singleOrNull()?.dialog }
            as AlertDialog
        assertEquals(app.getString(R.string.notifications_disabled_title_android), warning.findViewById<TextView>(R.id.title)!!.text.toString())
        StandInSession.tap(warning.getButton(DialogInterface.BUTTON_POSITIVE))
        val settings = shadowOf(main).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun theCardsTabTappedAgainOpensTheTasksHubWhoseRowOpensItsListAndClosesTheHub() {
        signIn()
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        val cardsTab = main.findViewById<View>(R.id.cards_overlay)
        val hub = { main.supportFragmentManager.fragments.filterIsInstance<CardsMainBottomSheetFragment>().singleOrNull() }
        StandInSession.tap(cardsTab)
        StandInSession.tap(cardsTab)
        val createdByMe = app.getString(R.string.dialog_tasks_dashboard_created_by_me)
        assertTrue(StandInSession.waitFor(10) { hub() != null && createdByMe in ComposeTree.texts() })
        assertTrue(app.getString(R.string.tasks_tab_all) in ComposeTree.texts())

        ComposeTree.tap(createdByMe)
        assertTrue(StandInSession.waitFor(10) { hub() == null && main.supportFragmentManager.fragments.any { it is CreatedByMeFragment && it.isResumed } })
    }
}
