package com.obvolia.android.ui.splashscreen.view

import android.os.Looper
import testing.StandInSession
import android.preference.PreferenceManager
import app.serialization.appGson
import app.settings.AppPreferences
import com.google.gson.JsonElement
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.TokenModel
import com.obvolia.android.ui.main.view.MainActivity
import com.obvolia.android.ui.welcome.WelcomeActivity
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

/** The launcher screen of the real App routes a stored session to Main (after the first launch's intro). */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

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

    private var token: String? = null

    private fun call(method: String, vararg params: Pair<String, String>): JsonElement = StandInSession.send(token, method, *params)

    @Test
    fun aStoredSessionWithAnActiveOrganisationOpensMain() {
        // The component cache is one per process: drop the graph an earlier test's App left in it.
        ComponentManager.instance().clearNetworkComponent()
        val app = RuntimeEnvironment.getApplication()
        // A member of an active organisation, signed in as the login leaves them.
        val session = StandInSession.signIn(server, "+15550100900")
        token = session.asJsonObject["access_token"].asString
        call("auth.fill_profile", "first_name" to "Ada", "last_name" to "Lovelace")
        val org = call("organization.create", "title" to "Acme").asJsonObject
        val prefs = AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), appGson())
        prefs.setToken(appGson().fromJson(session, TokenModel::class.java))
        prefs.setUser(appGson().fromJson(call("user.get").asJsonArray[0], UserModel::class.java))
        prefs.setOrgId(org["id"].asLong)
        prefs.setStatus(OrganizationStatus.ACTIVE)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val opens = {
            Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity.component!!.className
        }
        // The first launch shows the intro, whatever the session; the next ones route by it.
        assertEquals(WelcomeActivity::class.java.name, opens())
        assertEquals(MainActivity::class.java.name, opens())
    }
}
