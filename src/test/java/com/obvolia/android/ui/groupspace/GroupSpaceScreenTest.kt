package com.obvolia.android.ui.groupspace

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import commongroups.CommonGroupsFragment
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.profile.ProfileFragment
import app.group.create.GroupCreateFragment
import app.groupedit.GroupEditFragment
import app.di3.GroupSpaceFragment
import app.di3.GroupSpacePresenter
import app.di3.NotificationEvent
import com.obvolia.android.ui.media.view.ChatMediaFragment
import com.obvolia.android.ui.media.view.ChatImageMediaFragment
import com.obvolia.android.ui.groupinvite.GroupInviteFragment
import app.groups2.GroupSelectionFragment
import app.groupmembers.GroupSpaceFragment as GroupMembersFragment
import app.injection.MySpaceFragment
import app.injection.MySpacePresenter
import app.injection.MySpaceTab
import app.chat.viewstate.ChatNavigationData
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import com.google.gson.Gson
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.chats.view.ChatsFragment
import com.obvolia.android.ui.group.create.view.GroupCreateActivity
import net.obvolia.android.R
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import com.obvolia.android.ui.main.view.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.ComposeTree
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.waitFor

/**
 * The group space and its structure screen, run by the real App against the server stand-in: the owner of an
 * organisation opens a group from My space's groups list.
 */
@RunWith(RobolectricTestRunner::class)
// Native graphics (a sandbox shared with AppStartTest and the native-graphics tests of other classes), wide
// enough for the groups list's four type chips.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h1000dp")
class GroupSpaceScreenTest {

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

    private fun FragmentActivity.all(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        waitFor { all().any { it is T && it.isResumed } }
        return all().filterIsInstance<T>().single { it.isResumed }
    }

    private lateinit var main: ActivityController<MainActivity>
    private lateinit var space: ActivityController<GroupSpaceActivity>

    /** The colleagues of the last organisation made, in the order they joined. */
    private var colleagues = listOf<Long>()

    /**
     * The owner's group "Design" with a colleague as member and another as guest (of [people] colleagues in the
     * organisation), opened from My space's groups list by the owner or by colleague [by]; the owner's token and the
     * group's id.
     */
    private fun groupSpaceOpened(phones: String, people: Int = 2, by: Int = 0): Pair<String, Long> {
        val tokens = (0..people).map { StandInSession.signIn(server, "$phones$it") }
        val owner = tokens[0]["access_token"].asString
        val organisation = call(owner, "organization.create", "title" to "Acme")
        val orgId = organisation["id"].asLong
        colleagues = (1..people).map { n ->
            val token = tokens[n]["access_token"].asString
            val id = call(token, "auth.fill_profile", "first_name" to "Colleague$n", "last_name" to "Lee", "lang" to "en")["id"].asLong
            call(token, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")
            call(owner, "organization.moderate", "org_id" to orgId, "user_id" to id, "val" to true)
            id
        }
        val groupId = call(owner, "group.create", "org_id" to orgId, "privacy_policy" to "legacy", "type" to "team",
            "tag" to "team", "title" to "Design", "user_ids" to colleagues[0])["group"].asJsonObject["id"].asLong
        call(owner, "group.invite", "group_id" to groupId, "user_ids" to colleagues[1], "role" to "guest")
        StandInSession.storeSession(tokens[by], orgId, if (by == 0) organisation["creator_id"].asLong else colleagues[by - 1])

        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.MY)).setup()
        val mySpace = main.get().shown<MySpaceFragment>()
        val presenter = ViewModelProvider(mySpace, mySpace.viewModelFactory)[MySpacePresenter::class.java]
        // The first sync runs while Main's tabs show (a screen put over them ends it): My space counts the group once
        // the sync has stored it.
        waitFor { presenter.state.value.groupsCount == 1 }
        presenter.handleMySpaceEvent(MySpaceTab.OpenWeltaLia)
        main.get().shown<GroupSelectionFragment>()
        waitFor { "Design" in ComposeTree.texts() }
        ComposeTree.tap("Design")
        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(GroupSpaceActivity::class.java.name, opened.component!!.className)
        main.pause().stop()
        space = Robolectric.buildActivity(GroupSpaceActivity::class.java, opened).setup()
        return owner to groupId
    }

    @Test
    fun theGroupSpaceShowsTheGroupItsTypeMembersAndGuests() {
        groupSpaceOpened("1555060")
        val shown = listOf("Design", "Department", "Messages", "Members", "2", "Guests", "1", "Tasks", "Media")
        waitFor { ComposeTree.texts().containsAll(shown) }
        assertTrue(ComposeTree.texts().toString(), ComposeTree.texts().containsAll(shown))
        ComposeTree.tap("Members")
        space.get().shown<GroupMembersFragment>()
        // The members screen's Back returns to the group space (it closed it).
        ComposeTree.tapDescribed("Back")
        space.get().shown<GroupSpaceFragment>()
        assertEquals(false, space.get().isFinishing)
    }

    /** A member leaves the group from its Members screen, and the group space closes (it went back to the group's page). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMemberLeavesTheGroupFromItsMembersAndTheGroupSpaceCloses() {
        val (owner, groupId) = groupSpaceOpened("1555074", by = 1)
        waitFor { "Members" in ComposeTree.texts() }
        ComposeTree.tap("Members")
        space.get().shown<GroupMembersFragment>()
        waitFor { "Leave group" in ComposeTree.texts() }
        ComposeTree.tap("Leave group")
        waitFor { "Leave" in ComposeTree.texts() }
        ComposeTree.tap("Leave")
        waitFor { space.get().isFinishing }
        assertEquals(true, space.get().isFinishing)
        val members = StandInSession.send(owner, "group.members", "group_id" to groupId, "limit" to 100, "offset" to 0).asJsonArray
        assertEquals(false, members.any { it.asJsonObject["user_id"].asLong == colleagues[0] && it.asJsonObject["status"].asString == "active" })
    }

    /** The admin's ⋮ shows on the group page's app bar (it was drawn white on the white bar) and opens the group's edit screen. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theAdminsMoreShowsOnTheGroupPagesBarAndOpensItsEditScreen() {
        groupSpaceOpened("1555076")
        val window = space.get().window.decorView
        // The app bar's buttons: Back at its start, the admin's ⋮ at its end.
        fun more() = ComposeTree.shown().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.maxBy { it.boundsInWindow.right }
        waitFor { more().boundsInWindow.left > window.width / 2 }
        val bounds = more().boundsInWindow
        val drawn = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val light = (bounds.top.toInt() until bounds.bottom.toInt()).flatMap { y ->
            (bounds.left.toInt() until bounds.right.toInt()).map { x -> Color.luminance(drawn.getPixel(x, y)) }
        }
        val contrast = (light.max() + 0.05) / (light.min() + 0.05)
        assertTrue("⋮ drawn at contrast $contrast", contrast >= 3)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(now, now, action, bounds.center.x, bounds.center.y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        }
        space.get().shown<GroupEditFragment>()
    }

    /** The notifications switch mutes the group's chat at the server and unmutes it; back from Media returns to the group space. */
    @Test
    fun theNotificationsSwitchMutesTheGroupsChatAndBackFromMediaReturns() {
        val (owner, groupId) = groupSpaceOpened("1555064")
        val chatId = StandInSession.send(owner, "group.get", "ids" to groupId).asJsonArray.single().asJsonObject["chat_id"].asLong
        fun muted() = StandInSession.send(owner, "chat.get", "chat_ids" to chatId).asJsonArray.single().asJsonObject["is_mute"].asBoolean
        val fragment = space.get().shown<GroupSpaceFragment>()
        val presenter = ViewModelProvider(fragment, fragment.viewModelFactory)[GroupSpacePresenter::class.java]
        waitFor { presenter.state.value.groupTitle == "Design" }
        assertTrue(presenter.state.value.isEnabled)

        presenter.dispatchEvent(NotificationEvent.EnableNotificationsControl(false))
        waitFor { muted() && !presenter.state.value.isEnabled }
        assertTrue(muted())
        assertEquals(false, presenter.state.value.isEnabled)
        presenter.dispatchEvent(NotificationEvent.EnableNotificationsControl(true))
        waitFor { !muted() && presenter.state.value.isEnabled }
        assertEquals(false, muted())
        assertTrue(presenter.state.value.isEnabled)

        ComposeTree.tap("Media")
        val media = space.get().shown<ChatMediaFragment>()
        media.providePresenter().goBack()
        space.get().shown<GroupSpaceFragment>()
        assertEquals(false, space.get().isFinishing)
    }

    /** The groups row of a colleague's profile opens the groups we share, whose Back returns to the profile (it crashed). */
    @Test
    fun theCommonGroupsBackReturnsToTheColleaguesProfile() {
        groupSpaceOpened("1555078")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, colleagues[0])).setup().get()
        waitFor { profile.findViewById<View>(R.id.groups_size)?.isShown == true }
        StandInSession.tap(profile.findViewById<View>(R.id.groups_size).parent as View)
        profile.shown<CommonGroupsFragment>()
        ComposeTree.tapDescribed("Back")
        profile.shown<ProfileFragment>()
        assertEquals(false, profile.isFinishing)
    }

    /** Runs the main looper until the screen's views are laid out again. */
    private fun laidOut() = repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * On a phone-sized screen: the group space's Add members lists every colleague not in the group (the list kept
     * the height of its first row), and the one at the list's end is picked and invited.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun addMembersListsEveryColleagueNotInTheGroupAndInvitesThePickedOne() {
        val (owner, groupId) = groupSpaceOpened("1555070", people = 5)
        waitFor { "Members" in ComposeTree.texts() }
        ComposeTree.tap("Members")
        space.get().shown<GroupMembersFragment>()
        waitFor { "Add members" in ComposeTree.texts() }
        ComposeTree.tap("Add members")
        val picker = space.get().shown<GroupInviteFragment>()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.list)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        // Colleagues 3 to 5 are in no group; the guest may be made a member too.
        waitFor { names().containsAll(listOf("Colleague3 Lee", "Colleague4 Lee", "Colleague5 Lee")) }
        laidOut()
        assertEquals(list.adapter!!.itemCount, list.childCount)
        assertTrue(names().toString(), names().containsAll(listOf("Colleague3 Lee", "Colleague4 Lee", "Colleague5 Lee")))

        val last = list.getChildAt(list.childCount - 1)
        val picked = last.findViewById<TextView>(R.id.title).text.toString()
        StandInSession.tap(last)
        val menu = picker.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        waitFor { menu.findItem(R.id.send_action).isEnabled }
        menu.performIdentifierAction(R.id.send_action, 0)
        val pickedId = colleagues[picked.removePrefix("Colleague").substringBefore(" ").toInt() - 1]
        fun members() = StandInSession.send(owner, "group.members", "group_id" to groupId, "limit" to 100, "offset" to 0).asJsonArray
            .map { it.asJsonObject }.filter { it["role"].asString == "member" }.map { it["user_id"].asLong }
        waitFor { pickedId in members() }
        assertTrue(members().toString(), pickedId in members())
    }

    /** On a phone-sized screen: the group space's Media opens on Images, which shows the two images sent to the group's chat. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun mediaShowsTheImagesSentToTheGroupsChat() {
        val (owner, groupId) = groupSpaceOpened("1555072")
        val chatId = StandInSession.send(owner, "group.get", "ids" to groupId).asJsonArray.single().asJsonObject["chat_id"].asLong
        val png = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        listOf("one.png", "two.png").forEach { name ->
            call(owner, "message.create", "chat_id" to chatId, "attachment_id" to StandInSession.upload(owner, "image", name, "image/png", png)["id"].asLong)
        }
        waitFor { "Media" in ComposeTree.texts() }
        ComposeTree.tap("Media")
        val images = space.get().shown<ChatImageMediaFragment>().requireView().findViewById<RecyclerView>(R.id.mediaList)
        // A date row, then the two images.
        waitFor { images.adapter!!.itemCount == 3 }
        laidOut()
        assertTrue("list ${images.height} px tall", images.height > 0)
        assertEquals(3, images.childCount)
        assertTrue((0 until images.childCount).all { images.getChildAt(it).height > 0 })
    }

    @Test
    fun theOwnerChangesTheGroupsStructureToProcess() {
        val (owner, groupId) = groupSpaceOpened("1555062")
        waitFor { "Department" in ComposeTree.texts() }
        ComposeTree.tap("Department")
        space.get().shown<GroupCreateFragment>()
        waitFor { "Process" in ComposeTree.texts() }
        ComposeTree.tap("Process")
        fun tag() = StandInSession.send(owner, "group.get", "ids" to groupId).asJsonArray.single().asJsonObject["tag"].asString
        waitFor { tag() == "process" }
        assertEquals("process", tag())

        // The pick returns to the group space, which shows the new type (it closed the group space); the group space's
        // Back closes it, and the groups list shows the group among the processes.
        space.get().shown<GroupSpaceFragment>()
        waitFor { "Process" in ComposeTree.texts() }
        assertTrue(ComposeTree.texts().toString(), "Process" in ComposeTree.texts())
        ComposeTree.tapDescribed("Back")
        waitFor { space.get().isFinishing }
        space.pause().stop().destroy()
        main.start().resume()
        waitFor { "Processes" in ComposeTree.texts() }
        ComposeTree.tap("Processes")
        waitFor { "Design" in ComposeTree.texts() }
        assertTrue(ComposeTree.texts().toString(), "Design" in ComposeTree.texts())
    }

    /** The groups list's filter switched from Departments to Projects shows the projects: the owner's and a colleague's. */
    @Test
    fun theProjectsFilterShowsTheOrganisationsProjects() {
        val (owner, orgId, _) = StandInSession.signInOwner(server, "15550680")
        val (boris, vera) = (1..2).map { n ->
            val token = StandInSession.signIn(server, "1555068$n")["access_token"].asString
            val id = call(token, "auth.fill_profile", "first_name" to "Colleague$n", "last_name" to "Lee", "lang" to "en")["id"].asLong
            call(token, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")
            call(owner, "organization.moderate", "org_id" to orgId, "user_id" to id, "val" to true)
            token to id
        }
        fun group(token: String, tag: String, title: String, vararg members: Long) = call(token, "group.create", "org_id" to orgId,
            "privacy_policy" to "legacy", "type" to "team", "tag" to tag, "title" to title, "user_ids" to members.joinToString(","))
        group(owner, "team", "Atlas", boris.second, vera.second)
        group(owner, "team", "Beacon", boris.second)
        group(vera.first, "project", "Comet", boris.second)
        group(owner, "project", "Dune", vera.second)

        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.MY)).setup()
        val mySpace = main.get().shown<MySpaceFragment>()
        val presenter = ViewModelProvider(mySpace, mySpace.viewModelFactory)[MySpacePresenter::class.java]
        waitFor { presenter.state.value.groupsCount >= 3 }
        presenter.handleMySpaceEvent(MySpaceTab.OpenWeltaLia)
        main.get().shown<GroupSelectionFragment>()
        waitFor { "Atlas" in ComposeTree.texts() }
        ComposeTree.tap("Projects")
        waitFor { ComposeTree.texts().containsAll(listOf("Dune", "Comet")) }
        assertTrue(ComposeTree.texts().toString(), ComposeTree.texts().containsAll(listOf("Dune", "Comet")))
        assertEquals(false, "Atlas" in ComposeTree.texts())
    }

    /**
     * The groups list's "+" opens the structure step first, then the form; the group is made at the stand-in with
     * the structure picked, and Main, where the chats list was open, opens the new group's chat.
     */
    @Test
    fun aNewGroupTakesTheStructurePickedFirstAndItsChatOpens() {
        val (token, orgId, _) = StandInSession.signInOwner(server, "15550660")
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        main.get().shown<ChatsFragment>()
        waitFor { prefs.sequence != 0L }
        main.pause()

        // What the groups list's "+" starts (GROUP_CREATE_ACTIVITY with the structure step).
        val creating = Robolectric.buildActivity(GroupCreateActivity::class.java, GroupCreateActivity.createIntent(app, true, true)).setup()
        waitFor { "Process" in ComposeTree.texts() }
        ComposeTree.tap("Process")
        val title = { ComposeTree.shown().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        waitFor { title() != null }
        title()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Delta crew"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val create = ComposeTree.shown().first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.action_create).uppercase() }
        }.let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
        create.config[SemanticsActions.OnClick].action!!.invoke()
        // The form's loader turns until the screen is gone, and Robolectric's looper would run its frames without end:
        // the form's view is taken off the screen (its view model goes on).
        creating.get().findViewById<android.view.ViewGroup>(R.id.container).removeAllViews()

        fun made() = StandInSession.send(token, "group.list", "org_id" to orgId).asJsonArray.map { it.asJsonObject }
            .singleOrNull { it["title"].asString == "Delta crew" }
        waitFor { made() != null && creating.get().isFinishing }
        assertTrue(creating.get().isFinishing)
        assertEquals("process", made()!!["tag"].asString)
        creating.pause().stop().destroy()
        main.resume()
        var opened: ChatNavigationData? = null
        // The chat opens from the screen in front when the event comes (the closing form's, or Main's after).
        waitFor {
            listOf(creating.get(), main.get()).firstNotNullOfOrNull { screen ->
                shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }
                    ?.getParcelableExtra<ChatNavigationData>("DATA")
            }?.also { opened = it } != null
        }
        assertEquals(made()!!["chat_id"].asLong, opened?.chatId)
    }
}
