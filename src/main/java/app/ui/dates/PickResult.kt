/*
 * Outcomes of the date sheet: a picked Execution or a dismissal.
 */
package app.ui.dates

import app.execution.Execution

sealed class PickResult {
    object Dismissed : PickResult()
    data class Picked(val execution: Execution) : PickResult()
}
