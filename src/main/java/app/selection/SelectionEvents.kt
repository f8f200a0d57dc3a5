package app.selection

/**
 * Message selection in a chat has begun (action mode is on).
 */
object SelectionStarted : SelectionBase()

/**
 * Message selection in a chat has ended.
 */
object SelectionEnded : SelectionBase()

/**
 * Selection is locked: taps change nothing until another state arrives.
 */
object SelectionLock : SelectionBase()
