/*
 * Empty sealed base for selection-related events posted on the bus.
 */
package app.selection

import app.bus.BusEvent

sealed class SelectionBase : BusEvent
