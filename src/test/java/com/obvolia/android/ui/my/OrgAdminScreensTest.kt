package com.obvolia.android.ui.my

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.obvolia.android.data.db.TgzDatabase
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import adminview.SpaceAdminFragment
import android.content.ClipboardManager
import android.content.Intent
import app.injection.MySpaceFragment
import app.organization.link.OrganizationLinkViewModel
import app.organization.link.ViewEvent as LinkEvent
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkActivity
import com.obvolia.android.refactoring.feature.myorg.ui.OrgInviteLinkFragment
import app.injection2.ProfileFragment2
import app.injection2.ProfileViewModel2
import app.injection2.ScreenEvent
import com.obvolia.android.ui.editprofile.view.OrgProfileEditFragment
import com.obvolia.android.ui.editprofile.view.ProfileAdministrateFragment
import com.obvolia.android.ui.editprofile.view.ProfileEditFragment
import com.obvolia.android.ui.editprofile.view.SupervisorEditFragment
import android.view.ViewGroup
import com.obvolia.android.ui.my.orgedit.EditOrgDialogFragment
import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.profile.ProfileFragment
import com.obvolia.android.ui.web.WebActivity
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import app.injection.MySpacePresenter
import app.injection.MySpaceTab
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.ui.admin.view.AdminPanelFragment
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.send
import testing.StandInSession.tap
import testing.StandInSession.waitFor

/** An organisation owner's screens in Main (My space, the admin panel, members), run by the real App against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrgAdminScreensTest {

    /**
     * One server serves the whole class, so accounts made by one test stay there for the next;
     * that is why each test signs in with phone numbers of its own.
     */
    companion object {
        // Started before the application is created, whose HTTP client takes the JVM's trust store then.
        private lateinit var server: StandInServer

        /**
         * Runs once, before the first test and so before that test's application is created.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            server.useFromThisJvm()
        }

        /**
         * Closed once, after every test has run.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    /**
     * A getter rather than a stored value, so each access reads the current test's application,
     * which Robolectric builds anew for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs [phone] in at the stand-in with a profile; its token and user id. */
    private fun person(phone: String, name: String): Pair<JsonObject, Long> {
        val token = StandInSession.signIn(server, phone)
        // A fixed last name is added to the given first name, which is why later assertions look
        // for two-part display names. The user id comes from the fill_profile reply.
        val id = call(token["access_token"].asString, "auth.fill_profile", "first_name" to name, "last_name" to "Lee", "lang" to "en")["id"].asLong
        return token to id
    }

    /**
     * Depth-first, each fragment before its children, so nested fragments and dialog fragments
     * held by the activity's manager are all found.
     */
    private fun FragmentActivity.all(): List<Fragment> {
        // Recurses through childFragmentManager; a fragment with no children yields just itself.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /**
     * Reified so the `is T` check works at run time. This first waits until some resumed T exists.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        waitFor { all().any { it is T && it.isResumed } }
        // singleOrNull gives null both when no T is resumed and when two are, so either case
        // fails, and the message lists every fragment for diagnosis.
        return all().filterIsInstance<T>().singleOrNull { it.isResumed } ?: throw AssertionError("${T::class.simpleName} not shown, but ${all()}")
    }

    /** The owner's app open on My space: Main, as a notification or the tab bar opens it. */
    private fun ownerOnMySpace(owner: Pair<JsonObject, Long>, orgId: Long): MainActivity = ownersMain(owner, orgId).get()

    /**
     * The controller is returned rather than the activity so that a test can recreate it.
     */
    private fun ownersMain(owner: Pair<JsonObject, Long>, orgId: Long): ActivityController<MainActivity> {
        // Writes the token, organisation and user id before the activity exists, so Main starts
        // already signed in to that organisation.
        StandInSession.storeSession(owner.first, orgId, owner.second)
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        // setup() carries the activity through create, start and resume, so it is on screen when
        // this returns.
        return Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.MY)).setup()
    }

    /**
     * Asking with the fragment as owner and its own factory returns the presenter that the
     * fragment already holds, so the event acts as if the UI had sent it.
     */
    private fun MainActivity.mySpace(event: MySpaceTab) {
        val fragment = shown<MySpaceFragment>()
        // The event is posted directly, without tapping the My space row that would send it.
        ViewModelProvider(fragment, fragment.viewModelFactory)[MySpacePresenter::class.java].handleMySpaceEvent(event)
        // Idling the main looper runs the navigation and fragment transactions the event queued
        // before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The owner's admin panel, open on [applicant]'s request to join [orgId], taps approve. */
    private fun approveFromTheAdminPanel(owner: Pair<JsonObject, Long>, orgId: Long) {
        // Expects one pending request; findViewById on the list searches its rows and finds the
        // first approve button.
        val main = ownerOnMySpace(owner, orgId)
        main.mySpace(MySpaceTab.OpenAdminPanel)
        val list = main.shown<AdminPanelFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        // The button exists only once the request row has been loaded and bound.
        waitFor { list.findViewById<View>(R.id.approveButton) != null }
        tap(list.findViewById(R.id.approveButton))
    }

    /**
     * Assumes the person holding the token belongs to exactly one organisation; single() throws
     * otherwise.
     */
    private fun statusOf(token: String) = send(token, "organization.list").asJsonArray.single().asJsonObject["status"].asString

    @Test
    fun theOwnerApprovesAJoinRequestFromTheAdminPanel() {
        val owner = person("+15550100400", "Olga")
        val orgId = call(owner.first["access_token"].asString, "organization.create", "title" to "Acme")["id"].asLong
        val applicant = person("+15550100401", "Ivan").first["access_token"].asString
        call(applicant, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")

        approveFromTheAdminPanel(owner, orgId)
        // Approval reaches the server asynchronously, so the status is polled before it is
        // asserted.
        waitFor { statusOf(applicant) == "active" }
        assertEquals("active", statusOf(applicant))
    }

    /** A person who applies before giving any name (no first or last name, no email, no username) is listed by the admin panel. */
    @Test
    fun aJoinRequestFromAPersonWithNoNameShowsInTheAdminPanel() {
        val owner = person("+15550100470", "Olga")
        val orgId = call(owner.first["access_token"].asString, "organization.create", "title" to "Acme")["id"].asLong
        // Signed in without fill_profile, so this account never gets a name.
        val applicant = StandInSession.signIn(server, "+15550100471")["access_token"].asString
        // The id comes from the first element that user.get returns.
        val applicantId = send(applicant, "user.get").asJsonArray[0].asJsonObject["id"].asLong
        call(applicant, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")

        val main = ownerOnMySpace(owner, orgId)
        // The first full sync has stored the applicant; the stand-in gives every account a username, so the stored
        // copy loses it here, before the admin panel reads it, and no name is left.
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        // A second Room handle on the same file as the app's. Main-thread queries are allowed
        // because the test body runs on the main thread.
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        // The stored sequence and the applicant's row show that the first sync is done. Editing
        // earlier could touch no row, or be overwritten by the sync.
        waitFor { prefs.getSequence() > 0 && db.getUserDao().getUserById(applicantId) != null }
        // Raw SQL through the open helper changes just the username column and leaves the rest of
        // the row as synced.
        db.openHelper.writableDatabase.execSQL("UPDATE users SET username = NULL WHERE id = ?", arrayOf<Any>(applicantId))
        // Closed so that only the app's own handle stays open.
        db.close()

        main.mySpace(MySpaceTab.OpenAdminPanel)
        val list = main.shown<AdminPanelFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { list.findViewById<View>(R.id.approveButton)?.isShown == true })
        // The first row must show an empty name.
        assertEquals("", list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun aPersonWhoAppliesWhileMySpaceIsOpenIsWaitingForApproval() {
        val owner = person("+15550100440", "Olga")
        val orgId = call(owner.first["access_token"].asString, "organization.create", "title" to "Acme")["id"].asLong
        val fragment = ownerOnMySpace(owner, orgId).shown<MySpaceFragment>()
        val mySpace = ViewModelProvider(fragment, fragment.viewModelFactory)[MySpacePresenter::class.java]
        // The first full sync done (its feed position stored), the person applies: only the event tells the app.
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        // Waiting for ownership and a stored sequence makes the application below arrive after the
        // first full sync, so the count can only come from the live event.
        waitFor { mySpace.state.value.isOwner && prefs.getSequence() > 0 }

        val applicant = person("+15550100441", "Ivan").first["access_token"].asString
        call(applicant, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")
        // The pending count rises only when the app handles the application event.
        waitFor { mySpace.state.value.pendingCount == 1 }
        assertEquals(1, mySpace.state.value.pendingCount)
    }

    @Test
    fun approvingPastThePlansUserLimitOpensThePaymentPage() {
        val owner = person("+15550100405", "Olga")
        val orgId = call(owner.first["access_token"].asString, "organization.create", "title" to "Acme")["id"].asLong
        // A limit of one, with the owner already a member, leaves no room for the applicant, so
        // approval sends the owner to payment instead.
        server.setUserLimit(orgId, 1)
        val applicant = person("+15550100406", "Ivan").first["access_token"].asString
        call(applicant, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")

        approveFromTheAdminPanel(owner, orgId)
        var page: Intent? = null
        waitFor {
            // Drains the started-intent queue until a WebActivity intent appears; any other
            // intents are consumed on the way. The sequence ends at the first null.
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == WebActivity::class.java.name }
            page != null
        }
        // The URL is the one String extra, whatever its key; single() fails if there are none or
        // several.
        val url = page!!.extras!!.keySet().mapNotNull { page!!.extras!!.get(it) as? String }.single()
        // The query must begin with this organisation's company_id, followed by further
        // parameters.
        assertTrue(url, url.startsWith("https://app.teamchat.example/pay?company_id=$orgId&"))
        // The applicant is not let in, so the status stays unchanged.
        assertEquals("on_moderation", statusOf(applicant))
    }

    @Test
    fun theAdminEntryShowsTheWebAdminHint() {
        val owner = person("+15550100430", "Olga")
        val orgId = call(owner.first["access_token"].asString, "organization.create", "title" to "Acme")["id"].asLong
        val main = ownerOnMySpace(owner, orgId)

        // My space's Admin entry: the page that sends the owner to the web admin.
        main.mySpace(MySpaceTab.OpenAdmin)
        val hint = main.shown<SpaceAdminFragment>().requireView().findViewById<TextView>(R.id.settings_admin_open_text)
        // The hint must include the web address from the app's string resources.
        assertTrue(hint.text.contains(app.getString(R.string.app_obvolia_url)))
    }

    @Test
    fun theOwnerSeesTheMembersAndRemovesOne() {
        val owner = person("+15550100410", "Olga")
        val ownerToken = owner.first["access_token"].asString
        val orgId = call(ownerToken, "organization.create", "title" to "Acme")["id"].asLong
        val member = person("+15550100411", "Ivan")
        val memberToken = member.first["access_token"].asString
        call(memberToken, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")
        // Approved directly through the API, so the member is already active when the list loads.
        call(ownerToken, "organization.moderate", "org_id" to orgId, "user_id" to member.second, "val" to true)

        val main = ownerOnMySpace(owner, orgId)
        main.mySpace(MySpaceTab.OpenOrgUsers)
        val users = main.shown<ProfileFragment2>()
        val model = ViewModelProvider(users, users.viewModelFactory)[ProfileViewModel2::class.java]
        // Two: the owner and the member.
        waitFor { model.state.value.activeUsers.size == 2 }
        assertEquals(setOf("Olga Lee", "Ivan Lee"), model.state.value.activeUsers.map { it.name }.toSet())

        // The invite link, from the list's button: the link of this organisation, copied.
        model.handleEvent(ScreenEvent.InviteLinkClick)
        // InviteLinkClick only records a start intent, which is used here to build the invite
        // activity.
        val invite = Robolectric.buildActivity(OrgInviteLinkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val linkScreen = invite.shown<OrgInviteLinkFragment>()
        val link = ViewModelProvider(linkScreen, linkScreen.viewModelFactory)[OrganizationLinkViewModel::class.java]
        // The link is loaded asynchronously; copying before it arrives would copy an empty value.
        waitFor { link.state.value.link.isNotEmpty() }
        link.handleEvent(LinkEvent.CopyClick)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // The clipboard must hold this organisation's invite URL.
        assertEquals("https://app.workspace.example/company/$orgId/invite", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A member's profile, as the list opens it; the owner administrates it and removes the member.
        model.handleEvent(ScreenEvent.UserSelection(member.second))
        // Read right after UserSelection, so the next queued intent is the profile start.
        val next = shadowOf(app).nextStartedActivity
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, next).setup().get()
        // Called on the presenter directly. For another member this opens the administrate screen,
        // and for the user's own profile the editor, as the supervisor tests below show.
        profile.shown<ProfileFragment>().presenter.openEditOrAdmin()
        val admin = profile.shown<ProfileAdministrateFragment>().requireView()
        tap(admin.findViewById(R.id.evictUser))
        // The eviction asks for confirmation; the dialog's positive button confirms it.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        // The member's organisation list on the server becomes empty once the eviction goes
        // through.
        waitFor { send(memberToken, "organization.list").asJsonArray.isEmpty }
        assertTrue(send(memberToken, "organization.list").asJsonArray.isEmpty)
    }

    /** An organisation of [owner]'s own with [member] let in; its id. */
    private fun organisationWith(owner: Pair<JsonObject, Long>, member: Pair<JsonObject, Long>): Long {
        // Creates the organisation, has the member apply and approves them through the API, so no
        // UI is involved.
        val ownerToken = owner.first["access_token"].asString
        val orgId = call(ownerToken, "organization.create", "title" to "Acme")["id"].asLong
        call(member.first["access_token"].asString, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")
        call(ownerToken, "organization.moderate", "org_id" to orgId, "user_id" to member.second, "val" to true)
        return orgId
    }

    /** [userId]'s supervisor in [orgId], as the stand-in tells it to the person holding [token]. */
    private fun supervisorOf(token: String, orgId: Long, userId: Long) =
        send(token, "user.profile", "ids" to userId).asJsonObject["overrides"].asJsonArray
            .single { it.asJsonObject["org_id"].asLong == orgId }.asJsonObject["overrides"].asJsonObject["supervisor_id"]
            ?.takeUnless { it.isJsonNull }?.asLong

    /** The supervisor picker shown in this profile screen: [name]'s row, among the organisation's people, tapped. */
    private fun ProfileActivity.pickSupervisor(name: String) {
        // Only rows laid out as the list's children are searched, so a name scrolled out of view
        // is not found.
        val list = shown<SupervisorEditFragment>().requireView().findViewById<RecyclerView>(R.id.contacts)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
        // Rows arrive after the organisation's people are loaded.
        waitFor { row() != null }
        tap(row() ?: throw AssertionError("$name not listed"))
    }

    /** In the owner's own work profile (My space's profile, its editor, the organisation) the supervisor picked is saved. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOwnerPicksTheirSupervisorInTheirWorkProfile() {
        val owner = person("+15550100450", "Olga")
        val member = person("+15550100451", "Ivan")
        val orgId = organisationWith(owner, member)
        val main = ownerOnMySpace(owner, orgId)
        val mySpace = main.shown<MySpaceFragment>()
        val presenter = ViewModelProvider(mySpace, mySpace.viewModelFactory)[MySpacePresenter::class.java]
        // The first sync has stored the organisation's people.
        waitFor { presenter.state.value.usersCount == 2 }
        main.mySpace(MySpaceTab.OpenProfile)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        profile.shown<ProfileFragment>().presenter.openEditOrAdmin()
        val organisations = profile.shown<ProfileEditFragment>().requireView().findViewById<ViewGroup>(R.id.organizations_container)
        // The owner belongs to one organisation here, so one row is expected.
        waitFor { organisations.childCount == 1 }
        tap(organisations.getChildAt(0))
        // This element opens the supervisor picker that pickSupervisor then looks for.
        tap(profile.shown<OrgProfileEditFragment>().requireView().findViewById(R.id.elementWorkWith))

        profile.pickSupervisor("Ivan Lee")
        // Saves through the toolbar's menu action, the same as tapping save.
        profile.shown<OrgProfileEditFragment>().requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        val ownerToken = owner.first["access_token"].asString
        // The save reaches the server asynchronously, so the override is polled.
        waitFor { supervisorOf(ownerToken, orgId, owner.second) == member.second }
        assertEquals(member.second, supervisorOf(ownerToken, orgId, owner.second))
    }

    /** The owner administering a member's work profile (My space's people, the member's profile) sets their supervisor. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOwnerSetsAMembersSupervisor() {
        val owner = person("+15550100460", "Olga")
        val member = person("+15550100461", "Ivan")
        val orgId = organisationWith(owner, member)
        val main = ownerOnMySpace(owner, orgId)
        main.mySpace(MySpaceTab.OpenOrgUsers)
        val users = main.shown<ProfileFragment2>()
        val model = ViewModelProvider(users, users.viewModelFactory)[ProfileViewModel2::class.java]
        waitFor { model.state.value.activeUsers.size == 2 }
        model.handleEvent(ScreenEvent.UserSelection(member.second))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        profile.shown<ProfileFragment>().presenter.openEditOrAdmin()
        // The overlay over the supervisor field opens the picker.
        tap(profile.shown<ProfileAdministrateFragment>().requireView().findViewById(R.id.superVisorOverlay))

        profile.pickSupervisor("Olga Lee")
        val admin = profile.shown<ProfileAdministrateFragment>().requireView()
        // The picked name shows in the form before anything is saved.
        assertEquals("Olga Lee", admin.findViewById<TextView>(R.id.supervisorName).text.toString())
        admin.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        val ownerToken = owner.first["access_token"].asString
        waitFor { supervisorOf(ownerToken, orgId, member.second) == owner.second }
        assertEquals(owner.second, supervisorOf(ownerToken, orgId, member.second))
    }

    @Test
    fun theOwnerRenamesTheOrganisationAndSwitchesToAnother() {
        val owner = person("+15550100420", "Olga")
        val ownerToken = owner.first["access_token"].asString
        val orgId = call(ownerToken, "organization.create", "title" to "Acme")["id"].asLong
        val otherId = call(ownerToken, "organization.create", "title" to "Beta")["id"].asLong

        val main = ownerOnMySpace(owner, orgId)
        main.mySpace(MySpaceTab.EditOrg)
        val edit = main.shown<EditOrgDialogFragment>().requireView()
        val name = edit.findViewById<EditText>(R.id.name)
        // The form fills from the current title asynchronously; setting text before then could be
        // overwritten.
        waitFor { name.text.toString() == "Acme" }
        name.setText("Acme Labs")
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        waitFor { call(ownerToken, "organization.get", "org_id" to orgId)["title"].asString == "Acme Labs" }
        assertEquals("Acme Labs", call(ownerToken, "organization.get", "org_id" to orgId)["title"].asString)
        // The app's answer to the save closes the sheet holding the shared sheet tag: the picker opens after that.
        waitFor { main.all().none { it is EditOrgDialogFragment } }

        main.mySpace(MySpaceTab.OpenOrgsPicker)
        val list = main.shown<OrgsPickerDialogFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
        waitFor { row("Beta") != null }
        // Tapping another organisation switches to it.
        tap(row("Beta")!!)
        // Idling lets the switch store the new organisation and restart Main.
        shadowOf(Looper.getMainLooper()).idle()
        // The stored organisation id is now the other organisation's.
        assertEquals(otherId, AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson()).getOrgId())
        // The switch starts Main again.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The organisations picker, open when the screen is made again (the phone turned), still lists the organisations. */
    @Test
    fun theOrganisationsPickerStillListsTheOrganisationsWhenTheScreenIsMadeAgain() {
        val owner = person("+15550100480", "Olga")
        val ownerToken = owner.first["access_token"].asString
        val orgId = call(ownerToken, "organization.create", "title" to "Acme")["id"].asLong
        call(ownerToken, "organization.create", "title" to "Beta")
        // The controller is kept so the activity can be recreated below.
        val main = ownersMain(owner, orgId)
        // The picker is looked up again on each call, because recreation replaces the fragment
        // instance.
        fun titles(): List<String> {
            val list = main.get().shown<OrgsPickerDialogFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        }
        main.get().mySpace(MySpaceTab.OpenOrgsPicker)
        waitFor { titles().containsAll(listOf("Acme", "Beta")) }
        assertTrue(titles().toString(), titles().containsAll(listOf("Acme", "Beta")))

        // Destroys the activity and builds a new one; the fragment manager restores the open
        // picker into it.
        main.recreate()
        waitFor(10) { titles().containsAll(listOf("Acme", "Beta")) }
        assertTrue(titles().toString(), titles().containsAll(listOf("Acme", "Beta")))
    }
}
