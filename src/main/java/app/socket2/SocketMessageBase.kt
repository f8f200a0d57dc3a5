package app.socket2

import app.bus.BusMessage

/**
 * Sealed: every subclass must sit in this package and module.
 */
sealed class SocketMessageBase : BusMessage
