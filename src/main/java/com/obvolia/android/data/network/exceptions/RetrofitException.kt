/*
 * Base exception for failed HTTP calls. It holds the status code, URL, parsed server message and
 * raw error body, and the server message also becomes the exception message. Reporting attaches
 * these values as Crashlytics custom keys before recording the exception.
 */
package com.obvolia.android.data.network.exceptions

import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response
import app.logging.Logger

open class RetrofitException(
    val code: Int,
    private val url: String?,
    val messageServer: String,
    val serverFullAnswer: String?
) : RuntimeException(messageServer) {

    /** Reports this exception to Crashlytics together with the server details. */
    fun submitServerException(
        response: Response<*>? = null
    ) {
        // A failure inside reporting is logged rather than rethrown.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            if (url != null) crashlytics.setCustomKey("url", url)
            crashlytics.setCustomKey("message", messageServer)
            crashlytics.setCustomKey("code", code)
            if (serverFullAnswer != null) crashlytics.setCustomKey("fullAnswer", serverFullAnswer)
            // The request string is added only when a response was passed in.
            response?.raw()?.request?.toString()?.let {
                crashlytics.setCustomKey("requestString", it)
            }
            crashlytics.recordException(this)
        } catch (e: Exception) {
            Logger.instance.d(e)
        }
    }
}
