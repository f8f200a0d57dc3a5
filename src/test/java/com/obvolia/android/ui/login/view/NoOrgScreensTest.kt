package com.obvolia.android.ui.login.view

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnaireFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyFillFragment
import com.obvolia.android.ui.login.view.noorg.OrgCreateFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyLinkFragment
import com.obvolia.android.ui.login.view.noorg.OrgPendingFragment
import com.obvolia.android.ui.login.view.noorg.OrgWelcomeFragment
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The screens of a person signed in with no active organisation (NewOrgActivity), run by the real App against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NoOrgScreensTest {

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
    private val client = OkHttpClient()

    /** A POST straight to the stand-in as the person holding [token]: what the test sets up outside the app. */
    private fun call(token: String?, method: String, vararg params: Pair<String, Any>): JsonObject = send(token, method, *params).asJsonObject

    private fun send(token: String?, method: String, vararg params: Pair<String, Any>): JsonElement {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url("https://app.workspace.example/api/$method").post(body)
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    }

    /** Signs [phone] in at the stand-in; its token. */
    private fun signIn(phone: String): JsonObject {
        call(null, "auth.send_auth_code", "phone" to phone)
        return call(null, "oauth.token", "phone" to phone, "code" to server.authCode(phone))
    }

    /** Stores [phone]'s session in the app as sign-in stores it, with no organisation yet; the token and the user's id. */
    private fun signInApp(phone: String): Pair<String, Long> {
        // The component cache is one per process: drop the graphs an earlier test's App left in it, and hand the
        // socket handlers to the new graph as App.onCreate does.
        ComponentManager.instance().clearNetworkComponent()
        ComponentManager.instance().releaseOrgCreateComponent()
        GraphListenerManager().initialize()
        val tokenJson = signIn(phone)
        val token = tokenJson["access_token"].asString
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson())
        prefs.setToken(Gson().fromJson(tokenJson, TokenModel::class.java))
        val userId = call(token, "auth.fill_profile", "first_name" to "Ann", "last_name" to "Lee", "lang" to "en")["id"].asLong
        prefs.setUser(UserModel().apply { id = userId })
        return token to userId
    }

    /** Runs the main looper while the app's background work goes on, until the check holds or 30 s pass. */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!runCatching(check).getOrDefault(false) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A tap as a person makes it: the app's buttons drop taps within a second of the last (or of the clock's start). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the activity shows once [T] is in its container. */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        waitFor { supportFragmentManager.findFragmentById(R.id.container) is T }
        val screen = supportFragmentManager.findFragmentById(R.id.container)
        return screen as? T ?: throw AssertionError("${T::class.simpleName} not shown, but $screen")
    }

    @Test
    fun creatingAnOrganisationFromTheWelcomeLeadsToTheQuestionnaire() {
        val (token) = signInApp("+15550100300")
        val activity = Robolectric.buildActivity(NewOrgActivity::class.java, NewOrgActivity.createIntent(app, null)).setup().get()
        tap(activity.shown<OrgWelcomeFragment>().requireView().findViewById<TextView>(R.id.create_org))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrgCreateActivity::class.java.name, next.component!!.className)
        val create = Robolectric.buildActivity(OrgCreateActivity::class.java, next).setup().get()
        val form = create.shown<OrgCreateFragment>().requireView()
        val button = form.findViewById<TextView>(R.id.createOrg)

        // With no name the form can't be sent.
        form.findViewById<EditText>(R.id.orgMail).setText("team@acme.example")
        form.findViewById<EditText>(R.id.orgName).setText(" ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button.isEnabled)

        form.findViewById<EditText>(R.id.orgName).setText("Acme")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.isEnabled)
        tap(button)
        create.shown<OrgQuestionnaireFragment>()
        val org = send(token, "organization.list").asJsonArray.single().asJsonObject
        assertEquals("Acme", org["title"].asString)
        assertEquals(org["id"].asLong, AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson()).getOrgId())
    }

    @Test
    fun aBadInviteLinkShowsItsErrorAndAGoodOneOpensTheApplyForm() {
        val owner = signIn("+15550100301")["access_token"].asString
        val orgId = call(owner, "organization.create", "title" to "Acme")["id"].asLong
        val (_, applicant) = signInApp("+15550100302")
        val activity = Robolectric.buildActivity(NewOrgActivity::class.java, NewOrgActivity.createIntent(app, null)).setup().get()
        tap(activity.shown<OrgWelcomeFragment>().requireView().findViewById<TextView>(R.id.join_org))
        val linkScreen = activity.shown<OrgApplyLinkFragment>().requireView()

        // A link that is not an invite link shows its error.
        linkScreen.findViewById<EditText>(R.id.link_edit_text).setText("https://app.workspace.example/company/x")
        tap(linkScreen.findViewById<TextView>(R.id.join_button))
        assertEquals(app.getString(R.string.org_apply_link_not_valid), ShadowToast.getTextOfLatestToast())

        linkScreen.findViewById<EditText>(R.id.link_edit_text).setText("https://app.workspace.example/company/$orgId/invite")
        tap(linkScreen.findViewById<TextView>(R.id.join_button))
        val form = activity.shown<OrgApplyFillFragment>().requireView()
        assertEquals("Acme", form.findViewById<TextView>(R.id.orgName).text.toString())
    }
}
