/*
 * View events that carry a selected column id, or the argument-free Cleared object.
 */
package app.card2

import app.mvi.ViewEvent

sealed class ColumnEffect : ViewEvent {
    data class ColumnSelection(val id: Long) : ColumnEffect()
    object Cleared : ColumnEffect()
}
