package com.obvolia.android.ui.login.view

import android.os.Looper
import android.preference.PreferenceManager
import testing.StandInSession
import testing.StandInSession.call
import testing.StandInSession.send
import testing.StandInSession.tap
import testing.StandInSession.waitFor
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation2.ScreenNavigator
import app.settings.AppPreferences
import com.google.gson.Gson
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnaireFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyFillFragment
import com.obvolia.android.ui.login.view.noorg.OrgCreateFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyLinkFragment
import com.obvolia.android.ui.login.view.noorg.OrgPendingFragment
import com.obvolia.android.ui.login.view.noorg.OrgWelcomeFragment
import net.obvolia.android.R
import net.obvolia.standin.StandInServer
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

    /** Stores [phone]'s session in the app as sign-in stores it, with no organisation yet; the token and the user's id. */
    private fun signInApp(phone: String): Pair<String, Long> {
        val tokenJson = StandInSession.signIn(server, phone)
        val token = tokenJson["access_token"].asString
        val userId = call(token, "auth.fill_profile", "first_name" to "Ann", "last_name" to "Lee", "lang" to "en")["id"].asLong
        StandInSession.storeSession(tokenJson, null, userId)
        GraphListenerManager().initialize() // the socket handlers, handed to the new graph as App.onCreate does
        return token to userId
    }

    /** The screen the activity shows once [T] is in its container. */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        waitFor { supportFragmentManager.findFragmentById(R.id.container) is T }
        val screen = supportFragmentManager.findFragmentById(R.id.container)
        return screen as? T ?: throw AssertionError("${T::class.simpleName} not shown, but $screen")
    }

    @Test
    fun creatingAnOrganisationFromTheWelcomeLeadsToTheQuestionnaireWhoseAnswersReachTheServerThenMain() {
        val (token, userId) = signInApp("+15550100300")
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

        // The questionnaire: a role, an industry and a size are one tap each, problems are ticked, then the results.
        val quiz = create.shown<OrgQuestionnaireFragment>().requireView()
        val nextStep = quiz.findViewById<TextView>(R.id.next_button)
        val row = { text: String -> quiz.findViewById<RecyclerView>(R.id.recycler_view).children
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.startsWith(text) == true } }
        assertTrue(waitFor { row(app.getString(R.string.company_create_quiz_role_owner)) != null })
        tap(row(app.getString(R.string.company_create_quiz_role_owner))!!)
        assertTrue(waitFor { row(app.getString(R.string.company_create_quiz_industry_trade)) != null })
        tap(row(app.getString(R.string.company_create_quiz_industry_trade))!!)
        assertTrue(waitFor { row("4-10") != null })
        tap(row("4-10")!!)
        assertTrue(waitFor { row(app.getString(R.string.company_create_quiz_problems_tasks)) != null })
        tap(row(app.getString(R.string.company_create_quiz_problems_tasks))!!)
        tap(nextStep)
        assertTrue(waitFor { nextStep.text == app.getString(R.string.company_create_quiz_results_button) })
        tap(nextStep)
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        // The welcome screen behind may open Main first, once the new organisation is active: the last answer can follow it.
        waitFor { server.quizAnswers(userId).size == 5 }
        assertEquals(listOf("company_create_quiz_role=owner", "company_create_quiz_industry=trade", "company_create_quiz_company_size=4-10", "company_create_quiz_problems=company_create_quiz_problems_tasks", "finished"),
            server.quizAnswers(userId))
    }

    /** Opened by the router's key with an invite link, the screen starts on the link form with the link in it. */
    @Test
    fun theScreenOpenedWithAnInviteLinkShowsItOnTheLinkForm() {
        signInApp("+15550100303")
        val link = "https://app.workspace.example/company/5/invite"
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val intent = object : ScreenNavigator(host, 0) { fun intentFor() = createIntent(app, "NEW_ORG_ACTIVITY", link) }.intentFor()!!
        val activity = Robolectric.buildActivity(NewOrgActivity::class.java, intent).setup().get()
        assertEquals(link, activity.shown<OrgApplyLinkFragment>().requireView().findViewById<EditText>(R.id.link_edit_text).text.toString())
    }

    @Test
    fun joiningByInviteLinkWaitsForTheOwnersApproval() {
        val owner = StandInSession.signIn(server, "+15550100301")["access_token"].asString
        val orgId = call(owner, "organization.create", "title" to "Acme")["id"].asLong
        val (token, applicant) = signInApp("+15550100302")
        val screens = Robolectric.buildActivity(NewOrgActivity::class.java, NewOrgActivity.createIntent(app, null)).setup()
        val activity = screens.get()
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
        form.findViewById<EditText>(R.id.jobEditText).setText("Engineer")
        tap(form.findViewById<TextView>(R.id.joinButton))

        val pending = activity.shown<OrgPendingFragment>().requireView()
        waitFor { pending.findViewById<TextView>(R.id.orgName).text.toString() == "Acme" }
        assertEquals("Acme", pending.findViewById<TextView>(R.id.orgName).text.toString())

        // The owner approves: the status reaches the app and the pending screen opens Main.
        call(owner, "organization.moderate", "org_id" to orgId, "user_id" to applicant, "val" to true)
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        // Main opens, the screens behind it left. An approval is no removal: neither "you were removed" nor a
        // sign-out follows, and the session stays.
        screens.pause().stop()
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        waitFor(8) { false }
        assertFalse(ShadowToast.getTextOfLatestToast() in listOf(app.getString(R.string.evict_from_organization_message), app.getString(R.string.error_auth_failed)))
        assertEquals(token, AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), Gson()).getToken()?.accessToken)
    }
}
