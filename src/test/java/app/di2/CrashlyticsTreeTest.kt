package app.di2

import app.logging.Logger
import com.obvolia.android.data.network.exceptions.RetrofitException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.metadata.LogFileManager
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInSession
import timber.log.Timber

/**
 * Logging: the App plants the Crashlytics tree, and the app's log lines land in Crashlytics' session log. The log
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

    private fun customKeys(): Map<String, String> {
        val core = FirebaseCrashlytics::class.java.getDeclaredField("core").apply { isAccessible = true }.get(FirebaseCrashlytics.getInstance())
        val controller = core.javaClass.getDeclaredField("controller").apply { isAccessible = true }.get(core)
        val metadata = controller.javaClass.getDeclaredField("userMetadata").apply { isAccessible = true }.get(controller) as UserMetadata
        return metadata.customKeys
    }

    /** A server error logged with a short line (an exception of a worker thread's short stack) is recorded too. */
    @Test
    fun aServerErrorLoggedOnAShortLineIsRecorded() {
        val url = "https://app.workspace.example/api/card.get?card_id=${System.nanoTime()}"
        val error = RetrofitException(500, url, "Internal error", null).apply { stackTrace = stackTrace.take(2).toTypedArray() }
        Timber.e(error, "card.get failed")
        assertTrue(StandInSession.waitFor(10) { customKeys()["url"] == url })
    }

    @Test
    fun theAppsLogLinesGoToCrashlyticsSessionLog() {
        assertEquals(1, Timber.forest().count { it is CrashlyticsTree })
        val line = "opened the card ${System.nanoTime()}"
        Logger.log(line)
        assertTrue(StandInSession.waitFor(10) { line in sessionLog() })
    }
}
