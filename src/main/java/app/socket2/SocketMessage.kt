/*
 * Carries a socket command type and its payload as a bus event, with optional notification
 * settings. Equality and hashing use only commandType and obj, so two messages that differ only in
 * settings compare equal.
 */
package app.socket2

import com.obvolia.android.models.push.notification.NotificationSettings

class SocketMessage(
    val commandType: CommandType,
    val obj: Any?,
    val settings: NotificationSettings? = null,
) : SocketMessageBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocketMessage) return false

        if (commandType != other.commandType) return false
        if (obj != other.obj) return false

        return true
    }


    override fun hashCode(): Int {
        // The hash is built from the class, the enum ordinal and the payload, the same fields
        // equals compares.
        var result = javaClass.hashCode()
        result = 31 * result + commandType.ordinal
        result = 31 * result + (obj?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Settings are left out of the text, matching equals.
        return "SocketMessage(commandType=$commandType, obj=$obj)"
    }


}
