package app.network.events

/**
 * Decides whether a socket that closed on its own opens again; the error is null on a clean close.
 */
interface SocketReconnectDelegate {
    fun shouldReconnect(error: RuntimeException?): Boolean
}
