/*
 * Holds a session id, the first session's id, an index and a start timestamp.
 */
package session2

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long,
)
