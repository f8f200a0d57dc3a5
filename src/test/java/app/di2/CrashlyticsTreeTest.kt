package app.di2

import app.logging.Logger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInSession.waitFor
import timber.log.Timber

/** Logging (B15): the App plants the Crashlytics tree, and the app's log lines land in Crashlytics' own session log. */
@RunWith(RobolectricTestRunner::class)
class CrashlyticsTreeTest {

    @Test
    fun theAppsLogLinesGoToCrashlyticsSessionLog() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        Logger.log("opened the card 42")
        val userLogs = { app.filesDir.walkTopDown().filter { it.isFile && it.name.contains("userlog") }.toList() }
        waitFor(10) { userLogs().any { it.readText().contains("opened the card 42") } }
        assertTrue(userLogs().any { it.readText().contains("opened the card 42") })
    }
}
