package com.obvolia.android.ui.main.view

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import testing.StandInSession
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.time.Duration
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.velvelix.CardsMainBottomSheetFragment
import app.cards6.CreatedByMeFragment
import cards.favorite.ui.FavoriteFragment
import app.cards.myplan.MyPlanViewModel
import app.priberel.TabFragment
import androidx.lifecycle.ViewModelProvider
import app.cards4.Card
import app.cardactivity.AllCardsFragment
import android.widget.EditText
import com.obvolia.android.ui.cardsearch.CardSearchFragment
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import kotlin.math.abs
import app.chat.viewstate.ChatNavigationData
import androidx.room.Room
import app.injection.MySpaceFragment
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.ChatModel
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.ComposeTree
import ui.dialog.ActionDialogFragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.obvolia.android.app.App
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.obvolia.android.ui.userslimit.UserLimitScreenDialog
import com.obvolia.android.ui.web.WebActivity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ui.dialog.MessageDialogFragment
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import timber.log.Timber
import app.dashboard.DashboardTab
import com.obvolia.android.models.db.CardTabModel
import kotlinx.coroutines.runBlocking

/** The main shell, run by the real App against the server stand-in: the update prompt, the ways in from a notification, the billing warnings and the payment page. */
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
    fun reset() {
        System.clearProperty("standin.requiredVersion")
        System.clearProperty("standin.recommendedVersion")
        workers?.run { cancelAllWork(); WorkManagerImpl.setDelegate(null) }
        // Each Main opened closes as on a device, so a screen left over draws no frame once the next test begins.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
    }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    private var workers: WorkManagerImpl? = null

    private fun runWorkers() {
        workers = StandInSession.runWorkers()
    }

    /** Signs in at the stand-in and stores the session as the app does, in a graph built for this test's App; the organisation. */
    private fun signIn(): JsonObject {
        val session = StandInSession.signIn(server, "15550101")
        val organisation = StandInSession.call(session["access_token"].asString, "organization.create", "title" to "Acme")
        StandInSession.storeSession(session, organisation["id"].asLong, organisation["creator_id"].asLong)
        return organisation
    }

    private fun open(intent: Intent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Main on the Cards tab, once its first sync has stored the organisation's two cards. */
    private fun cardsTabWithTwoStoredCards(): MainActivity {
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        assertTrue(StandInSession.waitFor(15) { db.openHelper.readableDatabase.query("SELECT id FROM card").use { it.count } == 2 })
        db.close()
        return main
    }

    /** A second tap on the Cards tab opens the tasks hub, whose All tasks row opens the list. */
    private fun openAllTasks(main: MainActivity) {
        StandInSession.tap(main.findViewById(R.id.cards_overlay))
        StandInSession.tap(main.findViewById(R.id.cards_overlay))
        assertTrue(StandInSession.waitFor(10) { app.getString(R.string.tasks_tab_all) in ComposeTree.texts() })
        ComposeTree.tap(app.getString(R.string.tasks_tab_all))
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
        StandInSession.waitFor(10) { badge.isShown }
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
        val sheetView = { fragments().filterIsInstance<SelectShareBottomSheetFragment>().singleOrNull()?.view }
        assertTrue(StandInSession.waitFor(10) { sheetView() != null })
        val sheet = sheetView()!!
        StandInSession.tap(sheet.findViewById(R.id.send_to_chat))
        assertTrue(StandInSession.waitFor(10) { fragments().filterIsInstance<SelectChatDialogFragment>().singleOrNull()?.view
            ?.findViewById<View>(R.id.empty_text)?.isShown == true })
        assertEquals(0, main.supportFragmentManager.fragments.filterIsInstance<SelectChatDialogFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.chat_list).adapter!!.itemCount)
    }

    @Test
    fun aShareSheetClosedByATapAboveItStaysClosedWhenMainIsRecreated() {
        signIn()
        // A text shared from another app starts Main, which opens the share sheet.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_SEND)
            .setClass(app, MainActivity::class.java).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Release notes")).setup()
            .also { opened += it }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = { controller.get().supportFragmentManager.fragments.filterIsInstance<SelectShareBottomSheetFragment>().singleOrNull() }
        assertTrue(StandInSession.waitFor(10) { sheet()?.view != null })
        StandInSession.tapAbove(sheet()!!)
        assertTrue(StandInSession.waitFor(10) { sheet() == null })

        // Turned, say: the recreated Main shows no share sheet again.
        controller.recreate()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet())
    }

    @Test
    fun aRequiredVersionAboveThisBuildAsksForTheUpdateWithNoWayOut() {
        signIn()
        System.setProperty("standin.requiredVersion", "7219")
        val activity = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        assertTrue(StandInSession.waitFor(10) { updatePrompt(activity)?.dialog != null })
        val prompt = updatePrompt(activity)!!.requireDialog()
        assertFalse(updatePrompt(activity)!!.isCancelable)
        assertEquals(app.getString(R.string.update_warning_dialog_title_force), prompt.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecommendedVersionAboveThisBuildIsOfferedOnceADay() {
        signIn()
        System.setProperty("standin.recommendedVersion", "7219")
        val first = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        // The update offer, by its title: the Chats tab also shows the first full sync's dialog (DialogFactory.syncFragment,
        // not cancelable, an ActionDialogFragment too) until that sync is done, which may be after the offer shows.
        val title = app.getString(R.string.update_warning_dialog_title)
        val offer = { main: MainActivity -> main.supportFragmentManager.fragments.filterIsInstance<ActionDialogFragment>()
            .firstOrNull { it.dialog?.findViewById<TextView>(R.id.title)?.text?.toString() == title } }
        assertTrue(StandInSession.waitFor(10) { offer(first)?.dialog != null })
        val prompt = offer(first)!!.requireDialog()
        assertTrue(offer(first)!!.isCancelable)
        assertEquals(app.getString(R.string.update_warning_dialog_title), prompt.findViewById<TextView>(R.id.title).text.toString())
        // Update and Later read on their buttons; Later closes the offer.
        assertTrue(listOf(R.id.positiveActionButton, R.id.negativeActionButton).all { StandInSession.drawnContrast(prompt.findViewById(it)) > 3 })
        StandInSession.tap(prompt.findViewById(R.id.negativeActionButton))
        assertNull(offer(first))

        // The next start the same day finds the version again and stays quiet.
        val second = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(offer(second))
    }

    @Test
    fun withTheStoreInstalledTheUpdatePromptsUpdateButtonOpensTheAppsPageInTheStore() {
        signIn()
        // The version the stand-in answers: the pager's update prompt, on a device with the Play Store.
        System.setProperty("standin.requiredVersion", "7219")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        assertTrue(StandInSession.waitFor(10) { updatePrompt(main)?.dialog != null })
        shadowOf(app).clearNextStartedActivities()
        StandInSession.tap(updatePrompt(main)!!.requireDialog().findViewById(R.id.positiveActionButton))
        val page = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=net.obvolia.android", page.dataString)
    }

    /**
     * A first start: Main on Chats for a never-synced session, the socket handlers handed to this graph as App.onCreate
     * does, so that Main starts the first full sync and the socket, opening meanwhile, its own. Main's start holds the
     * main thread until the app logs [heldUntil]. Waits until the feed position is stored; the titles of the
     * ActionDialogFragments shown, each read as its view is made (the dialog may close within a moment), and whether none
     * is left over Main.
     */
    private fun firstStart(heldUntil: String): Pair<List<String?>, Boolean> {
        signIn()
        GraphListenerManager().initialize()
        val logged = CountDownLatch(1)
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message == heldUntil) logged.countDown()
            }
        })
        val start = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).create()
        val titles = mutableListOf<String?>()
        start.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is ActionDialogFragment) titles += v.findViewById<TextView>(R.id.title)?.text?.toString()
            }
        }, false)
        start.start()
        assertTrue(logged.await(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        val main = start.postCreate(null).resume().visible().get()
        assertTrue(StandInSession.waitFor { prefs.sequence != 0L })
        return titles to StandInSession.waitFor(10) { main.supportFragmentManager.fragments.none { it is ActionDialogFragment } }
    }

    @Test
    fun theFirstStartsTwoFullSyncsShowOneSyncDialogWithItsTextGoneOnceTheSyncIsDone() {
        // The first sync begins as the socket opens, so both report FULL_SYNC while the other is under way.
        val (titles, noneLeft) = firstStart("socket is open")
        assertEquals(listOf(app.getString(R.string.dialog_sync_title)), titles)
        assertTrue(noneLeft)
    }

    @Test
    fun aFirstSyncDoneBeforeMainShowsItsDialogLeavesNoSyncDialog() {
        // The socket's full sync runs to its end while Main still starts: its DONE comes before the dialog its FULL_SYNC
        // showed is added.
        assertTrue(firstStart("sync completed").second)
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

        // The person's second organisation (the sync switches away from one the person isn't in): made once the syncs of
        // the two Mains above have ended, as one that read the person's organisations before it would switch back.
        assertTrue(StandInSession.waitFor { prefs.sequence != 0L })
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        val second = StandInSession.call(prefs.getToken()!!.accessToken, "organization.create", "title" to "Beta")["id"].asLong
        val main = open(MainActivity.createOrgIntent(app, MainTab.MY, second))
        assertEquals(second, prefs.getOrgId())
        val pager = main.supportFragmentManager.fragments.filterIsInstance<MainPagerFragment>().single()
        assertTrue(pager.childFragmentManager.fragments.filterIsInstance<MySpaceFragment>().single().isVisible)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOrganisationPastItsPlansUserLimitGetsTheLimitPlankAndDialogWhosePayButtonOpensThePaymentPage() {
        // The owner and an approved colleague are active; the plan (a limit only a test sets) takes one. Unpaid, no trial.
        val owner = StandInSession.signIn(server, "15550111")
        val ownerToken = owner["access_token"].asString
        val org = StandInSession.call(ownerToken, "organization.create", "title" to "Acme")
        val orgId = org["id"].asLong
        val colleague = StandInSession.signIn(server, "15550112")["access_token"].asString
        val colleagueId = StandInSession.call(colleague, "auth.fill_profile", "first_name" to "Ivan", "last_name" to "Lee", "lang" to "en")["id"].asLong
        StandInSession.call(colleague, "organization.apply", "org_id" to orgId)
        StandInSession.call(ownerToken, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        server.setUserLimit(orgId, 1)
        StandInSession.storeSession(owner, orgId, org["creator_id"].asLong)
        runWorkers()

        // Main's billing check finds the plan's limit below the members the app has synced.
        val main = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        val dialog = { main.supportFragmentManager.findFragmentByTag(UserLimitScreenDialog::class.simpleName)?.view }
        val plank = main.findViewById<TextView>(R.id.event_plank)
        assertTrue(StandInSession.waitFor { dialog() != null && plank.isShown })
        assertEquals(app.getString(R.string.billing_issue_user_limit_title_short), plank.text.toString())
        assertEquals("The workspace has 2 members and your plan allows 1. Upgrade the plan to add more.",
            dialog()!!.findViewById<TextView>(R.id.description).text.toString())
        // Close and Upgrade read on their buttons.
        assertTrue(listOf(R.id.negative_action_button, R.id.positive_action_button).all { StandInSession.drawnContrast(dialog()!!.findViewById(it)) > 3 })

        // The owner's pay button: a payment token, then the payment page for this organisation in a Custom Tab (UrlIntent).
        shadowOf(app).clearNextStartedActivities()
        StandInSession.tap(dialog()!!.findViewById(R.id.positive_action_button))
        var page: Intent? = null
        assertTrue(StandInSession.waitFor { page = page ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; page != null })
        val url = Regex("https://app\\.teamspace\\.example/pay\\?company_id=$orgId&lang=[^&]+&user_id=${org["creator_id"]}&token=[^&]+&platform=android")
        assertTrue(page!!.dataString, url.matches(page!!.dataString!!))
    }

    @Test
    fun aTrialPastItsNotifyDateWithMoreMembersThanItTakesGetsThePlankSayingItEndsSoon() {
        // The owner and an approved colleague are active; the trial (set only by a test) ends in 5 days, was to be told of
        // from yesterday, and takes one; the basic plan (a limit only a test sets) takes five.
        val owner = StandInSession.signIn(server, "15550115")
        val ownerToken = owner["access_token"].asString
        val org = StandInSession.call(ownerToken, "organization.create", "title" to "Acme")
        val orgId = org["id"].asLong
        val colleague = StandInSession.signIn(server, "15550116")["access_token"].asString
        val colleagueId = StandInSession.call(colleague, "auth.fill_profile", "first_name" to "Ivan", "last_name" to "Lee", "lang" to "en")["id"].asLong
        StandInSession.call(colleague, "organization.apply", "org_id" to orgId)
        StandInSession.call(ownerToken, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        server.setUserLimit(orgId, 5)
        val now = System.currentTimeMillis() / 1000
        server.setTrial(orgId, now + 5 * 86400, now - 86400, 1)
        StandInSession.storeSession(owner, orgId, org["creator_id"].asLong)
        runWorkers()

        val plank = open(MainActivity.createTabIntent(app, MainTab.CARDS)).findViewById<TextView>(R.id.event_plank)
        // The unpaid organisation's billing flag shows the plank first, with no text of its own.
        assertTrue(StandInSession.waitFor { plank.isShown && plank.text.isNotEmpty() })
        assertEquals("Your trial period ends soon", plank.text.toString())
    }

    @Test
    fun aPaymentLinkOpensThePayPageInTheWebViewWhereSuccessChecksBillingAgainAndBackToAppCloses() {
        val owner = StandInSession.signIn(server, "15550113")
        val org = StandInSession.call(owner["access_token"].asString, "organization.create", "title" to "Acme")
        val orgId = org["id"].asLong
        val prefs = StandInSession.storeSession(owner, orgId, org["creator_id"].asLong)
        runWorkers()

        // The link, as the browser hands it to the app: a payment token, then Main on My space and the pay page over it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.workspace.example/redirect_to_payment/$orgId/x/SAVE10"))
        Robolectric.buildActivity(CardActivity::class.java, link.setClass(app, CardActivity::class.java)).setup()
        val started = mutableMapOf<String?, Intent>()
        assertTrue(StandInSession.waitFor { generateSequence { shadowOf(app).nextStartedActivity }.forEach { started[it.component?.className] = it }; started.size == 2 })
        assertEquals(setOf(MainActivity::class.java.name, WebActivity::class.java.name), started.keys)
        val page = started.getValue(WebActivity::class.java.name)
        val url = Regex("https://app\\.workspace\\.example/pay\\?company_id=$orgId&lang=[^&]+&token=[^&]+&user_id=${org["creator_id"]}&platform=android&coupon=SAVE10")
        assertTrue(page.getStringExtra("URL"), url.matches(page.getStringExtra("URL")!!))

        // The page's own links, as the web view hands them to the app's client.
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        val view = web.findViewById<WebView>(R.id.web_view)
        val follow = { to: String -> shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(to)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }) }
        assertFalse(prefs.isAdmin)
        follow("https://app.workspace.example/pay/success")
        // The billing check runs again and stores what the stand-in answers: still unpaid.
        assertTrue(StandInSession.waitFor { prefs.isAdmin })
        follow("https://app.workspace.example/back_to_app")
        assertTrue(web.isFinishing)
    }

    @Test
    fun aCardLinkOnAPlainWebPageOpensThatCardInsteadOfLoadingIt() {
        // A page outside the app's API: the web view's client is the plain one, with no token sent.
        val web = Robolectric.buildActivity(WebActivity::class.java, WebActivity.createIntent(app, "https://app.workspace.example/help")).setup().get()
        val view = web.findViewById<WebView>(R.id.web_view)
        val card = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://app.workspace.example/card/42")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The app takes the link, so the web view does not load it itself.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, card))
        val next = shadowOf(web).nextStartedActivity
        assertEquals(CardActivity::class.java.name, next.component!!.className)
        assertEquals(42L, (next.getSerializableExtra("CARD_STATE") as Card).id)
    }

    @Test
    fun withNotificationsOffMainAsksForThePermissionAndItsWarningOpensTheAppsNotificationSettings() {
        signIn()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = open(MainActivity.createTabIntent(app, MainTab.CHATS))
        // SDK 35: the runtime permission is asked at the start.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main).lastRequestedPermission.requestedPermissions)
        val messageDialog = { main.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().singleOrNull()?.dialog }
        assertTrue(StandInSession.waitFor(10) { messageDialog() != null })
        val warning = messageDialog() as AlertDialog
        assertEquals(app.getString(R.string.notifications_disabled_title_android), warning.findViewById<TextView>(R.id.title)!!.text.toString())
        StandInSession.tap(warning.getButton(DialogInterface.BUTTON_POSITIVE))
        // Past the permission request the start made, the settings page.
        val settings = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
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

    /** Saved, opened from the tasks hub over the Cards tab: its app bar's Back returns to the tab and leaves Main open. */
    @Test
    fun savedsBackReturnsToTheCardsTab() {
        signIn()
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        StandInSession.tap(main.findViewById(R.id.cards_overlay))
        StandInSession.tap(main.findViewById(R.id.cards_overlay))
        val saved = app.getString(R.string.dialog_tasks_dashboard_saved)
        assertTrue(StandInSession.waitFor(10) { saved in ComposeTree.texts() })
        ComposeTree.tap(saved)
        assertTrue(StandInSession.waitFor(10) { main.supportFragmentManager.fragments.any { it is FavoriteFragment && it.isResumed } })
        ComposeTree.tapDescribed("Back")
        assertTrue(StandInSession.waitFor(10) { main.supportFragmentManager.fragments.any { it is MainPagerFragment && it.isResumed } })
        assertFalse(main.isFinishing)
    }

    @Test
    fun theTasksHubsAllTasksListsTheOrganisationsCardsFromTheirPagedQuery() {
        // A task and an idea at the stand-in (a person with one organisation); Main's sync stores them, and the list pages
        // them out of the database.
        val owner = StandInSession.signInOwner(server, "15550131")
        StandInSession.call(owner.token, "card.create", "title" to "Order new chairs", "org_id" to owner.orgId, "with_task" to true)
        StandInSession.call(owner.token, "card.create", "title" to "Paint the lobby", "org_id" to owner.orgId, "with_task" to false)
        // Main on the Cards tab, once its sync has stored the cards; a second tap on the tab opens the tasks hub, whose All
        // tasks row opens the list.
        val main = cardsTabWithTwoStoredCards()
        openAllTasks(main)
        assertTrue(ComposeTree.texts().toString(), StandInSession.waitFor(10) { ComposeTree.texts().containsAll(listOf("Order new chairs", "Paint the lobby")) })
    }

    @Test
    fun theAllTasksSortHeaderOpensTheSortSheetWhichATapOutsideHidesAndWhoseCreationDateRelistsTheCardsAndBackClosesTheList() {
        // "Order new chairs" made first and edited last: first by update date, second by creation date (the stand-in
        // keeps seconds).
        val owner = StandInSession.signInOwner(server, "15550133")
        val chairs = StandInSession.call(owner.token, "card.create", "title" to "Order new chairs", "org_id" to owner.orgId,
            "with_task" to false)["card"].asJsonArray[0].asJsonObject["id"].asLong
        Thread.sleep(1100)
        StandInSession.call(owner.token, "card.create", "title" to "Paint the lobby", "org_id" to owner.orgId, "with_task" to false)
        Thread.sleep(1100)
        StandInSession.call(owner.token, "card.edit", "card_id" to chairs, "title" to "Order new chairs", "fmt_description" to "")
        val main = cardsTabWithTwoStoredCards()
        openAllTasks(main)
        val order = { ComposeTree.texts().filter { it == "Order new chairs" || it == "Paint the lobby" } }
        assertTrue(ComposeTree.texts().toString(), StandInSession.waitFor(10) { order() == listOf("Order new chairs", "Paint the lobby") })
        val header = app.getString(R.string.tasks_all_available_for_me_sorting, app.getString(R.string.card_sorting_updated))
        // The header opens the sort sheet; a tap outside it hides it and leaves the list open.
        ComposeTree.tap(header)
        assertTrue(StandInSession.waitFor(10) { app.getString(R.string.card_sorting_created) in ComposeTree.texts() })
        ComposeTree.tapOutsideSheet()
        assertTrue(StandInSession.waitFor(10) { app.getString(R.string.card_sorting_created) !in ComposeTree.texts() })
        assertTrue(main.supportFragmentManager.fragments.any { it is AllCardsFragment && it.isResumed })
        assertEquals(listOf("Order new chairs", "Paint the lobby"), order())
        // Opened again, By creation date lists the later card first.
        ComposeTree.tap(header)
        assertTrue(StandInSession.waitFor(10) { app.getString(R.string.card_sorting_created) in ComposeTree.texts() })
        ComposeTree.tap(app.getString(R.string.card_sorting_created))
        assertTrue(ComposeTree.texts().toString(), StandInSession.waitFor(10) { order() == listOf("Paint the lobby", "Order new chairs") })
        // The app bar's Back closes the list.
        ComposeTree.tapDescribed("Back")
        assertTrue(StandInSession.waitFor(10) { main.supportFragmentManager.fragments.none { it is AllCardsFragment } })
    }

    @Test
    fun theCardsTabsSearchListsTheCardWhoseTitleHoldsTheWordWithItsTitleOnItsRow() {
        val owner = StandInSession.signInOwner(server, "15550134")
        StandInSession.call(owner.token, "card.create", "title" to "Fix the projector", "org_id" to owner.orgId, "with_task" to true)
        StandInSession.call(owner.token, "card.create", "title" to "Order printer paper", "org_id" to owner.orgId, "with_task" to false)
        val main = cardsTabWithTwoStoredCards()
        // The Cards tab's search icon opens the card search; the word typed leaves one row, which shows its card's title.
        ComposeTree.tapDescribed("Card search")
        lateinit var search: CardSearchFragment
        assertTrue(StandInSession.waitFor(10) {
            main.supportFragmentManager.fragments.filterIsInstance<CardSearchFragment>().firstOrNull()?.also { search = it }?.isResumed == true
        })
        val field = search.requireView().findViewById<EditText>(R.id.searchText)
        StandInSession.tap(field)
        field.setText("projector")
        val rows = search.requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView)
        assertTrue("${rows.adapter?.itemCount} rows", StandInSession.waitFor(10) { rows.adapter?.itemCount == 1 })
        // The screen's next frame lays the row out.
        assertTrue(StandInSession.waitFor(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rows.findViewHolderForAdapterPosition(0) != null })
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(ComposeTree.texts(row).toString(), StandInSession.waitFor(10) { "Fix the projector" in ComposeTree.texts(row) })
    }

    @Test
    fun myPlanOnTheCardsTabIsTheSignedInPersonsPlanWithTheirTaskDueToday() {
        val owner = StandInSession.signInOwner(server, "15550132")
        val cardId = StandInSession.call(owner.token, "card.create", "title" to "Fix the printer", "org_id" to owner.orgId,
            "with_task" to true)["card"].asJsonArray[0].asJsonObject["id"].asLong
        StandInSession.call(owner.token, "task.edit", "card_id" to cardId, "assignee" to owner.me, "due_date" to System.currentTimeMillis() / 1000)
        StandInSession.call(owner.token, "task.accept_new", "card_id" to cardId)
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        // The dashboard's My plan, as its screen keys it: this week holds the task, and the KPI strip is mine, not the team's.
        val tab = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<TabFragment>().single()
        val plan = { ViewModelProvider(tab, tab.viewModelFactory)["MY_PLAN", MyPlanViewModel::class.java].state.value }
        // The plan's lists settle through a 100 ms debounce, on the main looper's clock.
        assertTrue(StandInSession.waitFor(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            plan().plan.plannedCards.any { it.title == "Fix the printer" }
        })
        assertFalse(plan().kpi.isAggregate)
        // The KPI strip is asked for this person (user.get_kpi's user_id): none of their one planned task done.
        assertTrue(StandInSession.waitFor(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            plan().kpi.kpis.singleOrNull()?.progress?.planned?.visible == 1
        })
        assertEquals(0, plan().kpi.kpis.single().progress!!.completed!!.visible)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myPlansRoundImageOnTheTasksTabStandsBesideItsWord() {
        StandInSession.signInOwner(server, "15550135")
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        val word = app.getString(R.string.tasks_tab_my)
        assertTrue(StandInSession.waitFor(10) { word in ComposeTree.texts() })
        ComposeTree.tap(word)
        val label = ComposeTree.shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == word } }.boundsInWindow
        val window = main.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        // Along the word's middle, leftwards from it: the chip's own colour, then the image's blue disc.
        val y = label.center.y.toInt()
        val blue = { x: Int -> drawn.getPixel(x, y).let { abs(Color.red(it) - 0x04) + abs(Color.green(it) - 0x7A) + abs(Color.blue(it) - 0xDF) < 60 } }
        val gap = (label.left.toInt() - 1 downTo 0).takeWhile { !blue(it) }.count()
        assertTrue("the image ends $gap px before the word", gap >= 2 * app.resources.displayMetrics.density)
    }

    /** Team plan moved to the front of the tab row (the order the tab settings store): My plan's round image follows My plan's chip. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myPlansRoundImageStandsBesideItsWordWithTheTabsReordered() {
        StandInSession.signInOwner(server, "15550136")
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        val order = listOf(DashboardTab.TEAM_PLAN) + DashboardTab.entries.filter { it != DashboardTab.TEAM_PLAN }
        runBlocking { db.getGroupMemberDao().insertAll(order.mapIndexed { index, tab -> CardTabModel(tab, index) }) }
        db.close()
        val main = open(MainActivity.createTabIntent(app, MainTab.CARDS))
        val word = app.getString(R.string.tasks_tab_my)
        val team = app.getString(R.string.tasks_tab_team)
        fun left(text: String) = ComposeTree.shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow.left
        assertTrue(StandInSession.waitFor(10) { left(team) < left(word) })
        ComposeTree.tap(word)
        val label = ComposeTree.shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == word } }.boundsInWindow
        val window = main.window.decorView
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val y = label.center.y.toInt()
        val blue = { x: Int -> drawn.getPixel(x, y).let { abs(Color.red(it) - 0x04) + abs(Color.green(it) - 0x7A) + abs(Color.blue(it) - 0xDF) < 60 } }
        val gap = (label.left.toInt() - 1 downTo 0).takeWhile { !blue(it) }.count()
        val dp = app.resources.displayMetrics.density
        assertTrue("the image ends $gap px before the word", gap >= 2 * dp && gap <= 16 * dp)
    }
}
