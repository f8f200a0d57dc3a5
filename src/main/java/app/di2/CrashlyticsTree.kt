/*
 * Sends the app's log output to Firebase Crashlytics. Every message is recorded as a Crashlytics
 * log line, and long messages are split into pieces first. A throwable logged at error priority is
 * also reported as an exception.
 */
package app.di2

import android.util.Log
import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvolia.android.data.network.exceptions.RetrofitException

class CrashlyticsTree : Logger.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (message.length < MAX_LOG_LENGTH) {
            FirebaseCrashlytics.getInstance().log(message)
        } else {

        // Split by line, then ensure each line can fit into Log's maximum length.
        var i = 0
        val length = message.length
        // Each pass handles one line of the message. That line is cut into pieces of at most
        // MAX_LOG_LENGTH chars, and i++ then skips the newline itself. For example, 9000 chars
        // with no newline give pieces 0–4000, 4000–8000 and 8000–9000.
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = Math.min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                FirebaseCrashlytics.getInstance().log(part)
                i = end
            } while (i < newline)
            i++
        }
        }

        // Only error priority with a throwable is reported. A failure while reporting goes back
        // through Logger.logException.
        if (t != null && priority == Log.ERROR) {
            try {
                if (t is RetrofitException) {
                    t.submitServerException()
                } else {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            } catch (exception: Exception) {
                Logger.logException(exception)
            }
        }
    }

    companion object {

        private const val MAX_LOG_LENGTH = 4000
    }
}
