package logging

/**
 * Writes a line of the app's own log to the crash reporter, so that a crash report shows what
 * led to it.
 */
interface FbLogger {
    fun log(event: LogEvent)
}
