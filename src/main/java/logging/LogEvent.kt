package logging

/**
 * One line of the crash reporter's log: what happened, an optional text and the data it was about.
 */
data class LogEvent(val message: String, val t: String? = null, val data: Any? = null)
