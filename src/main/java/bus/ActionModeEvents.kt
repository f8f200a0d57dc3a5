package bus

import app.bus.BusEvent

/**
 * Sent on the action-mode bus when a message action (edit, reply, forward) opens in the chat input.
 */
object ActionModeStart : BusEvent

/**
 * Sent on the action-mode bus when the message action is done or dropped.
 */
object ActionModeStop : BusEvent
