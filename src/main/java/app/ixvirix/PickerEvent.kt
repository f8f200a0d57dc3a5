package app.ixvirix

import app.mvi.ViewEvent
import app.weekly.WeeklyPlanChoice

/**
 *
 * Events emitted by the UI for the [ScheduleSheetPresenter] to handle.
 *
 */
sealed class PickerEvent : ViewEvent {

    object Cancel : PickerEvent()

    /**
     * Carries the chosen WeeklyPlanChoice.
     */
    data class Selection(val item: WeeklyPlanChoice) : PickerEvent()

}
