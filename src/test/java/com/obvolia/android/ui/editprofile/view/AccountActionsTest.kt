package com.obvolia.android.ui.editprofile.view

import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.serialization.appGson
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
 * Leaving the account from the edit-profile screen of the real App, against the server stand-in:
 * log out (A9), delete the account (A10), and the sign-out forced by a refused token (A11).
 * Each ends on Login.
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
    private val prefs by lazy { AppPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), appGson()) }

    /** A member of an active organisation, signed in as the login leaves them. */
    @Before
    fun signIn() {
        val session = StandInSession.signIn(server, "+15550100800")
        token = session["access_token"].asString
        call(token, "auth.fill_profile", "first_name" to "Ada", "last_name" to "Lovelace")
        val org = call(token, "organization.create", "title" to "Acme")
        val user = send(token, "user.get").asJsonArray[0]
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
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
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
        editScreen().findViewById<View>(R.id.delete_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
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
        // A11: the session ended at the server; the next call the app makes (the profile's) gets a 401.
        call(token, "auth.logout")
        val app = RuntimeEnvironment.getApplication()
        screens = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, null)).setup()
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        assertEquals(app.getString(R.string.error_auth_failed), ShadowToast.getTextOfLatestToast())
        assertNull(prefs.getToken())
    }
}
