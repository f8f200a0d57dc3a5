/*
 * Immutable UI state for the repeat picker. It holds whether the main dialog and each sub-picker
 * are shown, the listed repeating items, the selected repeat type, and the initial values for the
 * time and date pickers.
 */
package repeat.picker

import app.mvi.UiState
import app.repeat.RepeatingListItem
import com.obvolia.android.models.db.CardRepeatType

data class RepeatState (
    val showDialog: Boolean,
    val repeatingItems: List<RepeatingListItem>,
    val selectedRepeatingType: CardRepeatType?,
    val showTimePickerDialog: Boolean,
    val timePickerInitial: Int,
    val showDatePickerDialog: Boolean,
    val datePickerInitial: Long?,
    val showDayOfWeekPickerDialog: Boolean,
    val showDayOfMonthPickerDialog: Boolean
) : UiState {

    companion object {
        /**
         * Starts with the dialog open, type NEVER, no items and every sub-picker closed. The time
         * initial is 0 and the date initial is null.
         */
        fun initialState() = RepeatState(
            showDialog = true,
            repeatingItems = listOf(),
            selectedRepeatingType = CardRepeatType.NEVER,
            showTimePickerDialog = false,
            timePickerInitial = 0,
            showDatePickerDialog = false,
            datePickerInitial = null,
            showDayOfWeekPickerDialog = false,
            showDayOfMonthPickerDialog = false
        )
    }
}
