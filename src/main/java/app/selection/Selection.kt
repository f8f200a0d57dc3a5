/*
 * Bus event for a selection, carrying a multi-select flag and the list of selected ids.
 */
package app.selection

import app.bus.BusEvent

sealed class Selection(val isMultiSelect: Boolean) : BusEvent {
	abstract fun getSelectedIds(): List<Long>
}
