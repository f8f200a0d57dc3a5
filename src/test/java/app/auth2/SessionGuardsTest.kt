package app.auth2

import testing.StandInSession
import android.preference.PreferenceManager
import app.settings.AppPreferences
import app.ui.tabs.MainTab
import com.google.gson.Gson
import com.google.gson.JsonObject
import androidx.room.Room
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.data.db.TgzDatabase
import com.obvolia.android.models.db.OrganizationModel
import net.obvolia.android.R
import org.robolectric.shadows.ShadowToast
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.standin.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session guards of the real App against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionGuardsTest {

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
    /** The data, or its first row where it is a list. */
    private fun call(token: String?, method: String, vararg params: Pair<String, Any>): JsonObject =
        StandInSession.send(token, method, *params).let { if (it.isJsonArray) it.asJsonArray[0] else it }.asJsonObject

    private fun waitFor(check: () -> Boolean) = StandInSession.waitFor(10, check)

    @Test
    fun aRequestTheServerRefusesForTheSessionSignsThePersonOut() {
        val session = StandInSession.signIn(server, "15550100")
        val token = session["access_token"].asString
        val organisation = call(token, "organization.create", "title" to "Acme")
        StandInSession.storeSession(session, organisation["id"].asLong, organisation["creator_id"].asLong)
        prefs.setStatus(OrganizationStatus.ACTIVE)
        // The session ends on the server (signed out elsewhere).
        call(token, "auth.logout")

        // The main screen syncs: the server answers 401, and the session is cleared on this device.
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        waitFor { prefs.getToken() == null && prefs.getUser().id == 0L && prefs.getStatus() == OrganizationStatus.NONE }
        assertNull(prefs.getToken())
        assertEquals(0L, prefs.getUser().id)
        assertEquals(OrganizationStatus.NONE, prefs.getStatus())
    }

    @Test
    fun beingEvictedFromTheOrganisationSignsThePersonOut() {
        val owner = StandInSession.signIn(server, "15550101")["access_token"].asString
        val organisation = call(owner, "organization.create", "title" to "Acme")["id"].asLong
        val session = StandInSession.signIn(server, "15550102")
        val member = session["access_token"].asString
        call(member, "organization.apply", "org_id" to organisation)
        val memberId = call(member, "user.get")["id"].asLong
        call(owner, "organization.moderate", "org_id" to organisation, "user_id" to memberId, "val" to true)
        StandInSession.storeSession(session, organisation, memberId)
        prefs.setStatus(OrganizationStatus.ACTIVE)
        GraphListenerManager().initialize()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        waitFor { (db.getOrganizationDao().getAll() as List<OrganizationModel>).any { it.id == organisation } }

        // The owner evicts them: the socket's evict_from_org reaches the main screen, which ends the session.
        call(owner, "organization.evict", "org_id" to organisation, "user_id" to memberId)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertNull(prefs.getToken())
        assertEquals(app.getString(R.string.error_auth_failed), ShadowToast.getTextOfLatestToast())
        db.close()
    }

    @Test
    fun aTokenRefusedWhileMySpaceReadsTheProfileSignsOutWithoutACrash() {
        val owner = StandInSession.signInOwner(server, "15550103")
        prefs.setStatus(OrganizationStatus.ACTIVE)
        call(owner.token, "auth.logout")

        // My space reads the profile, the stored one then the server's: the server refuses it, and the session and its
        // data are cleared while the screen still reads. An exception on the main thread would end the test here.
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.MY)).setup()
        waitFor { prefs.getToken() == null }
        StandInSession.waitFor(3) { false }
        assertNull(prefs.getToken())
        assertEquals(app.getString(R.string.error_auth_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun beingEvictedWithAnotherOrganisationLeftMovesThePersonThere() {
        val owner = StandInSession.signIn(server, "15550104")["access_token"].asString
        val organisation = call(owner, "organization.create", "title" to "Acme")["id"].asLong
        val session = StandInSession.signIn(server, "15550105")
        val member = session["access_token"].asString
        val sideGig = call(member, "organization.create", "title" to "Mila Side Gig")["id"].asLong
        call(member, "organization.apply", "org_id" to organisation)
        val memberId = call(member, "user.get")["id"].asLong
        call(owner, "organization.moderate", "org_id" to organisation, "user_id" to memberId, "val" to true)
        StandInSession.storeSession(session, organisation, memberId)
        prefs.setStatus(OrganizationStatus.ACTIVE)
        GraphListenerManager().initialize()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createTabIntent(app, MainTab.CHATS)).setup()
        val db = Room.databaseBuilder(app, TgzDatabase::class.java, "obvolia_db").allowMainThreadQueries().build()
        waitFor { (db.getOrganizationDao().getAll() as List<OrganizationModel>).map { it.id }.containsAll(listOf(organisation, sideGig)) }
        while (shadowOf(app).nextStartedActivity != null) Unit

        // Evicted from Acme, they are told so and land on Main in the organisation they still have; the session stays.
        call(owner, "organization.evict", "org_id" to organisation, "user_id" to memberId)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(app.getString(R.string.evict_from_organization_message), ShadowToast.getTextOfLatestToast())
        assertEquals(sideGig, prefs.getOrgId())
        assertEquals(member, prefs.getToken()!!.accessToken)
        db.close()
    }
}
