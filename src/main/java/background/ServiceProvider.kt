package background

import android.content.Intent

/**
 * Starts and stops the background job service (the outbox that sends messages and attachments).
 * Implemented by [BackgroundJobLauncher].
 */
interface ServiceProvider {
    fun start()

    fun stop()

    /** Starts the service with an intent that the callback fills with the job's extras. */
    fun startWith(dataCallback: Intent.() -> Unit)

    /** The outbox's name for [startWith]. */
    fun start(dataCallback: Intent.() -> Unit) = startWith(dataCallback)

    /** The outbox's name for [stop]. */
    fun clear() = stop()
}
