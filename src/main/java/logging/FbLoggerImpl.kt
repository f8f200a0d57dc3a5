package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash reporter's log is Firebase Crashlytics' own: each event becomes one of its log lines.
 */
class FbLoggerImpl : FbLogger {

    override fun log(event: LogEvent) {
        val line = listOfNotNull(event.message, event.t, event.data?.toString()).joinToString(" | ")
        FirebaseCrashlytics.getInstance().log(line)
    }
}
