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
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import com.obvolia.android.ui.login.view.LoginActivity
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.profile.ProfileFragment
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

    private val client = OkHttpClient()
    private var token: String? = null
    private val prefs by lazy { AppPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), appGson()) }

    /** A call at the stand-in with the test's token: its HTTP status and its data. */
    private fun call(method: String, vararg params: Pair<String, String>): Pair<Int, JsonElement?> {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url("https://app.workspace.example/api/$method").post(body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return client.newCall(request).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    }

    private fun signInAtTheServer(): JsonElement {
        token = null
        call("auth.send_auth_code", "phone" to "+15550100800")
        val session = call("oauth.token", "phone" to "+15550100800", "code" to server.authCode("+15550100800")).second!!
        token = session.asJsonObject["access_token"].asString
        return session
    }

    /** A member of an active organisation, signed in as the login leaves them. */
    @Before
    fun signIn() {
        // The component cache is one per process: drop the graph an earlier test's App left in it.
        ComponentManager.instance().clearNetworkComponent()
        val session = signInAtTheServer()
        call("auth.fill_profile", "first_name" to "Ada", "last_name" to "Lovelace")
        val org = call("organization.create", "title" to "Acme").second!!.asJsonObject
        prefs.setToken(appGson().fromJson(session, TokenModel::class.java))
        prefs.setUser(appGson().fromJson(call("user.get").second!!.asJsonArray[0], UserModel::class.java))
        prefs.setOrgId(org["id"].asLong)
        prefs.setStatus(OrganizationStatus.ACTIVE)
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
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
        waitFor { screen() is ProfileFragment }
        screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_edit, 0)
        waitFor { screen() is ProfileEditFragment }
        // A person's pause before the next tap (the app drops taps within a second of the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return screen()!!.requireView()
    }

    /** Taps a button, then the positive button of the dialog it opens; waits for the app to open Login. */
    private fun confirm(button: View) {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun loggingOutEndsTheSessionAndOpensLogin() {
        confirm(editScreen().findViewById(R.id.logout_button))
        assertNull(prefs.getToken())
        // The server forgot the token.
        assertEquals(401, call("user.get").first)
    }

    @Test
    fun deletingTheAccountEndsItAtTheServerAndOpensLogin() {
        confirm(editScreen().findViewById(R.id.delete_button))
        assertEquals(401, call("user.get").first)
        // Signing in again with the phone makes a new account, still to be filled.
        signInAtTheServer()
        assertEquals("need_fill_profile", call("user.get").second!!.asJsonArray[0].asJsonObject["status"].asString)
    }

    @Test
    fun theCreatorOfAPaidOrganisationIsToldTheSubscriptionKeepsTheAccount() {
        // A test may pay an organisation at the stand-in; the server then refuses to delete its creator (409).
        server.setPaid(prefs.getOrgId())
        editScreen().findViewById<View>(R.id.delete_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog() != confirmation }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.alert_delete_account_with_subscription_description),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The account and the session stay.
        assertEquals(200, call("user.get").first)
        assertNotNull(prefs.getToken())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aTokenTheServerRefusesSignsOutWithItsMessageAndOpensLogin() {
        // A11: the session ended at the server; the next call the app makes (the profile's) gets a 401.
        call("auth.logout")
        val app = RuntimeEnvironment.getApplication()
        screens = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, null)).setup()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertEquals(app.getString(R.string.error_auth_failed), ShadowToast.getTextOfLatestToast())
        assertNull(prefs.getToken())
    }
}
