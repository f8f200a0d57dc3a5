/*
 * Holds the immutable state of the execution date sheet. It carries the Execution being edited,
 * the suggested start days and Fridays with their selections, and whether the dialog, popup menu,
 * more button and time and date pickers are shown.
 */
package app.ui.dates

import app.execution.Execution
import app.extensions.isWeekday
import app.mvi.UiState
import java.time.ZonedDateTime

/**
 * create builds the state the sheet opens with: dialog shown, every day option offered and
 * none selected.
 */
@Suppress("MagicNumber")
data class ExecutionSheetState(
    val showDialog: Boolean,
    val execution: Execution,
    val executionFromSuggested: List<DayOption>,
    val executionFromSuggestedSelected: List<DayOption>,
    val executionToSuggested: List<FridayOption>,
    val executionToSuggestedSelected: FridayOption?,
    val showMoreButton: Boolean,
    val showPopupMenu: Boolean,
    val popupItems: List<DateAddOption>,
    val saveButtonEnabled: Boolean,
    val showTimePickerDialog: Boolean,
    val timePickerInitial: Int,
    val showDatePickerDialog: Boolean,
    val datePickerInitial: Long?,
) : UiState {
    // The date sheet's screen reads the flags under these names.
    val isShowDialog: Boolean get() = showDialog
    val isShowPopupMenu: Boolean get() = showPopupMenu
    val isShowMoreButton: Boolean get() = showMoreButton
    val isSaveButtonEnabled: Boolean get() = saveButtonEnabled
    val isShowTimePickerDialog: Boolean get() = showTimePickerDialog
    val isShowDatePickerDialog: Boolean get() = showDatePickerDialog

    /**
     * The companion is named FACTORY, so callers can reach it as either
     * ExecutionSheetState.create() or ExecutionSheetState.FACTORY.create().
     */
    companion object FACTORY {
        fun create(): ExecutionSheetState {
            // The Friday suggestions depend on the moment create runs. When isWeekday holds for
            // ZonedDateTime.now(), taken in the system default zone, every FridayOption is
            // offered; otherwise only NEXT_FRIDAY is offered. Two calls on either side of a day
            // boundary can therefore differ.
            return ExecutionSheetState(
                showDialog = true,
                execution = Execution(),
                executionFromSuggested = DayOption.entries,
                executionFromSuggestedSelected = listOf(),
                executionToSuggested = if (isWeekday(ZonedDateTime.now())) FridayOption.entries else listOf(FridayOption.NEXT_FRIDAY),
                executionToSuggestedSelected = null,
                showMoreButton = true,
                showPopupMenu = false,
                popupItems = emptyList(),
                saveButtonEnabled = true,
                showTimePickerDialog = false,
                timePickerInitial = 0,
                showDatePickerDialog = false,
                datePickerInitial = null
            )
        }
    }
}
