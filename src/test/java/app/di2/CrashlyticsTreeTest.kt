package app.di2

import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.metadata.LogFileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInSession
import timber.log.Timber

/**
 * Logging (B15): the App plants the Crashlytics tree, and the app's log lines land in Crashlytics' session log. The log
 * is read from Crashlytics itself (its log file manager): one Crashlytics serves the JVM, started by whichever test's
 * App came first, so its files are not this App's.
 */
@RunWith(RobolectricTestRunner::class)
class CrashlyticsTreeTest {

    private fun sessionLog(): String {
        val core = FirebaseCrashlytics::class.java.getDeclaredField("core").apply { isAccessible = true }.get(FirebaseCrashlytics.getInstance())
        val controller = core.javaClass.getDeclaredField("controller").apply { isAccessible = true }.get(core)
        val logs = controller.javaClass.getDeclaredField("logFileManager").apply { isAccessible = true }.get(controller) as LogFileManager
        return logs.logString.orEmpty()
    }

    @Test
    fun theAppsLogLinesGoToCrashlyticsSessionLog() {
        assertEquals(1, Timber.forest().count { it is CrashlyticsTree })
        val line = "opened the card ${System.nanoTime()}"
        Logger.log(line)
        assertTrue(StandInSession.waitFor(10) { line in sessionLog() })
    }
}
