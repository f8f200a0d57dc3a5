package com.obvolia.android.ui.editprofile.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.emoji.model.ConfirmDialogFragment
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.serialization.appGson
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.settings.AppPreferences
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.ui.login.view.LoginActivity
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.profile.ProfileFragment
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.send
import testing.StandInSession.status
import testing.StandInSession.waitFor
import java.time.Duration

/**
 * The edit-profile screen of the real App, against the server stand-in: leaving the account there,
 * log out, delete the account, and the sign-out forced by a refused token, each
 * ending on Login; its back arrow, a save keeping the avatar and the name last saved in the profile's header, and a job
 * picked for the work profile; one's own phone in the profile, marked hidden from colleagues, and a colleague's call
 * button with the call permission refused.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActionsTest {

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

    private lateinit var token: String
    private var orgId = 0L
    private var me = 0L
    private val prefs by lazy { AppPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), appGson()) }

    /** A member of an active organisation, signed in as the login leaves them. */
    @Before
    fun signIn() {
        val session = StandInSession.signIn(server, "+15550100800")
        token = session["access_token"].asString
        call(token, "auth.fill_profile", "first_name" to "Ada", "last_name" to "Lovelace")
        val org = call(token, "organization.create", "title" to "Acme")
        val user = send(token, "user.get").asJsonArray[0]
        orgId = org["id"].asLong
        me = user.asJsonObject["id"].asLong
        StandInSession.storeSession(session, org["id"].asLong, user.asJsonObject["id"].asLong)
        // The whole user, as sign-in stores user.get's answer.
        prefs.setUser(appGson().fromJson(user, UserModel::class.java))
        prefs.setStatus(OrganizationStatus.ACTIVE)
    }

    /** The own profile, then its Edit menu item: the edit screen. */
    private lateinit var screens: ActivityController<ProfileActivity>
    private val activity get() = screens.get()

    /** The screen is left as on a device, so its components and presenters are let go before the next test. */
    @After
    fun leave() {
        activity.finish()
        screens.pause().stop().destroy()
    }

    private fun editScreen(): View {
        val app = RuntimeEnvironment.getApplication()
        screens = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, null)).setup()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(waitFor { screen() is ProfileFragment })
        screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_edit, 0)
        assertTrue(waitFor { screen() is ProfileEditFragment })
        // A person's pause before the next tap (the app drops taps within a second of the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen()!!.requireView()
    }

    /** Taps a button, then the positive button of the dialog it opens; waits for the app to open Login. */
    private fun confirm(button: View) {
        StandInSession.tap(button)
        StandInSession.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun loggingOutEndsTheSessionAndOpensLogin() {
        confirm(editScreen().findViewById(R.id.logout_button))
        assertNull(prefs.getToken())
        // The server forgot the token.
        assertEquals(401, status(token, "user.get"))
    }

    @Test
    fun deletingTheAccountEndsItAtTheServerAndOpensLogin() {
        confirm(editScreen().findViewById(R.id.delete_button))
        assertEquals(401, status(token, "user.get"))
        // The session ends on this device as log-out ends it, so Login stays (a stored token would open Main).
        assertNull(prefs.getToken())
        // Signing in again with the phone makes a new account, still to be filled.
        token = StandInSession.signIn(server, "+15550100800")["access_token"].asString
        assertEquals("need_fill_profile", send(token, "user.get").asJsonArray[0].asJsonObject["status"].asString)
    }

    @Test
    fun theCreatorOfAPaidOrganisationIsToldTheSubscriptionKeepsTheAccount() {
        // A test may pay an organisation at the stand-in; the server then refuses to delete its creator (409).
        server.setPaid(prefs.getOrgId())
        StandInSession.tap(editScreen().findViewById<View>(R.id.delete_button))
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        StandInSession.tap(confirmation.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { ShadowDialog.getLatestDialog() != confirmation })
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.alert_delete_account_with_subscription_description),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The account and the session stay.
        assertEquals(200, status(token, "user.get"))
        assertNotNull(prefs.getToken())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aTokenTheServerRefusesSignsOutWithItsMessageAndOpensLogin() {
        // The session ended at the server; the next call the app makes (the profile's) gets a 401.
        call(token, "auth.logout")
        val app = RuntimeEnvironment.getApplication()
        screens = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, null)).setup()
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        assertEquals(app.getString(R.string.error_auth_failed), ShadowToast.getTextOfLatestToast())
        assertNull(prefs.getToken())
    }

    /** The edit screen's back arrow, with a name changed and not saved, asks before leaving. */
    @Test
    fun theBackArrowAsksBeforeLeavingUnsavedChanges() {
        val view = editScreen()
        val firstName = view.findViewById<EditText>(R.id.first_name_input)
        assertTrue(waitFor { firstName.text.toString() == "Ada" })
        firstName.setText("Augusta")
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()
        StandInSession.tap(arrow)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        assertTrue(screen.childFragmentManager.fragments.any { it is ConfirmDialogFragment })
        assertFalse(activity.isFinishing)
    }

    /** A save that leaves the avatar as it was keeps it: back on the profile it shows, and a tap opens it. */
    @Test
    fun savingTheProfileKeepsTheAvatarItDidNotChange() {
        val photo = StandInSession.upload(token, "image", "me.png", "image/png", byteArrayOf(1, 2, 3))["id"].asLong
        prefs.setUser(appGson().fromJson(call(token, "user.edit", "fields" to "avatar_id", "avatar_id" to photo), UserModel::class.java))
        val view = editScreen()
        val lastName = view.findViewById<EditText>(R.id.last_name_input)
        assertTrue(waitFor { lastName.text.toString() == "Lovelace" })
        lastName.setText("King")
        StandInSession.tap(view.findViewById<Toolbar>(R.id.toolbar).findViewById(R.id.action_save))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        assertTrue(waitFor { screen() is ProfileFragment && screen()!!.view != null })
        assertEquals(photo, send(token, "user.get").asJsonArray[0].asJsonObject["avatar"].asJsonObject["id"].asLong)
        val shown = ShadowDialog.getLatestDialog()
        StandInSession.tap(screen()!!.requireView().findViewById(R.id.avatar))
        assertTrue(ShadowDialog.getLatestDialog() != shown)
    }

    /**
     * The profile's header shows the name as last saved, not the one it first drew: saved here on another device
     * while the profile stands open, the person comes back to the app and the header takes the server's name with the
     * toolbar.
     */
    @Test
    fun theProfilesHeaderShowsTheNameLastSaved() {
        screens = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup()
        val profile = { (activity.supportFragmentManager.findFragmentById(R.id.container) as? ProfileFragment)?.view }
        val toolbar = { profile()!!.findViewById<Toolbar>(R.id.toolbar) }
        assertTrue(waitFor { toolbar().title == "Ada Lovelace" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        call(token, "user.edit", "fields" to "first_name", "first_name" to "Augusta")
        screens.pause().stop()
        screens.restart().resume()
        assertTrue(waitFor { toolbar().title == "Augusta Lovelace" })
        // The header draws the collapsing bar's own title where it keeps one, else the toolbar's.
        val header = profile()!!.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        assertEquals("Augusta Lovelace", (header.title ?: toolbar().title).toString())
    }

    /** The profile open on [userId] (null: one's own), once its list shows. */
    private fun profileOf(userId: Long?): RecyclerView {
        screens = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), userId)).setup()
        val list = { (activity.supportFragmentManager.findFragmentById(R.id.container) as? ProfileFragment)?.view?.findViewById<RecyclerView>(R.id.list) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        return list()!!
    }

    /** One's own profile shows one's phone, marked as hidden from colleagues while it is not shown to them. */
    @Test
    fun ownProfileShowsThePhoneMarkedHiddenWhileItIsHiddenFromColleagues() {
        val list = profileOf(null)
        // The phone's row comes last, as a person scrolls down to it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        fun phoneRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.phone) != null }
        assertTrue(waitFor { phoneRow() != null })
        assertEquals("+1 555-010-0800", phoneRow()!!.findViewById<TextView>(R.id.phone).text.toString())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.profile_label_phone_hidden),
            phoneRow()!!.findViewById<TextView>(R.id.label).text.toString())
    }

    /** A colleague's call button, with the call permission refused, calls no one and says calls are not allowed. */
    @Test
    fun aColleaguesCallWithThePermissionRefusedCallsNoOneAndSaysSo() {
        val colleague = StandInSession.signIn(server, "+15550100801")["access_token"].asString
        val colleagueId = call(colleague, "auth.fill_profile", "first_name" to "Grace", "last_name" to "Hopper")["id"].asLong
        call(colleague, "organization.apply", "org_id" to orgId, "job_title" to "Engineer")
        call(token, "organization.moderate", "org_id" to orgId, "user_id" to colleagueId, "val" to true)
        call(colleague, "user.edit", "fields" to "show_my_phone", "show_my_phone" to true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)

        val callButton = profileOf(colleagueId).rootView.findViewById<View>(R.id.callFab)
        assertTrue(waitFor { callButton.isShown })
        StandInSession.tap(callButton)
        shadowOf(Looper.getMainLooper()).idle()
        // The person answers the system's question with "Don't allow".
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(activity).nextStartedActivity } + generateSequence { shadowOf(app).nextStartedActivity }
        assertTrue(started.none { it.action == Intent.ACTION_CALL })
        assertEquals(app.getString(R.string.permission_call_denied), ShadowToast.getTextOfLatestToast())
    }

    /** A job picked for one's own work profile comes back to the work profile editor, which shows and saves it. */
    @Test
    fun aJobPickedForTheWorkProfileIsShownAndSaved() {
        val cart = call(token, "org_structure.create_job", "org_id" to orgId, "title" to "Cart")["id"].asLong
        editScreen()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.container) }
        // What a tap on the organisation's row does.
        (screen() as ProfileEditFragment).presenter.openOrganizationEditor(orgId)
        assertTrue(waitFor { screen() is OrgProfileEditFragment && screen()!!.view != null })
        StandInSession.tap(screen()!!.requireView().findViewById(R.id.elementJob))
        assertTrue(waitFor { screen() is JobEditFragment && screen()!!.view != null })
        val jobs = screen()!!.requireView().findViewById<RecyclerView>(R.id.found_jobs)
        assertTrue(waitFor { jobs.adapter!!.itemCount == 1 })
        assertTrue(waitFor { jobs.findViewHolderForAdapterPosition(0) != null })
        StandInSession.tap(jobs.findViewHolderForAdapterPosition(0)!!.itemView)

        assertTrue(waitFor { screen() is OrgProfileEditFragment && screen()!!.view != null })
        assertFalse(activity.isFinishing)
        val editor = screen()!!.requireView()
        assertEquals("Cart", editor.findViewById<View>(R.id.elementJob).findViewById<TextView>(R.id.orgEditText).text.toString())
        editor.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        fun jobId() = send(token, "user.profile", "ids" to me).asJsonObject["overrides"].asJsonArray
            .single { it.asJsonObject["org_id"].asLong == orgId }.asJsonObject["overrides"].asJsonObject["job_id"]
        assertTrue(waitFor { jobId()?.takeUnless { it.isJsonNull }?.asLong == cart })
    }
}
