/*
 * Lists the view events a repeat picker dialog can send: dismiss or confirm, changing the repeat
 * type, opening the time, date, weekday and month-day pickers, receiving their chosen values, and
 * an addition click that carries a type and an index.
 */
package repeat.picker

import app.mvi.ViewEvent
import com.obvolia.android.models.db.CardRepeatType
import java.time.DayOfWeek

sealed class PickerAction: ViewEvent {
    object DismissDialog: PickerAction()
    object ConfirmDialog: PickerAction()
    data class ChangeRepeatsType(val type: CardRepeatType): PickerAction()
    object ShowTimePicker: PickerAction()
    data class TimePickerCallback(val value: Int) : PickerAction()
    object ShowDatePicker: PickerAction()
    data class DatePickerCallback(val value: Long?) : PickerAction()
    object ShowDayOfWeekPicker: PickerAction()
    data class DayOfWeekPickerCallback(val day: DayOfWeek) : PickerAction()
    object ShowDayOfMonthPicker: PickerAction()
    data class DayOfMonthPickerCallback(val day: Int) : PickerAction()
    data class AdditionClick(val type: CardRepeatType, val index: Int) : PickerAction()
}
