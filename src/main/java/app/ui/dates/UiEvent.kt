/*
 * Lists each user input the date sheet can send to its view model as a sealed subtype of
 * ViewEvent, so a when over them can be exhaustive. Object events carry no data; the data classes
 * carry a picked date or time, a menu option, or a suggestion index.
 */
package app.ui.dates

import app.mvi.AndroidInjector
import app.mvi.ViewEvent

sealed class UiEvent: ViewEvent {
    object Opened: UiEvent()
    object Collapsed: UiEvent()
    object Dismissed: UiEvent()
    object Submitted: UiEvent()
    object Refreshed: UiEvent()
    object Loaded: UiEvent()
    object Retried: UiEvent()
    object Reset: UiEvent()
    object Cleared: UiEvent()
    object Closed: UiEvent()
    object Expanded: UiEvent()
    object Saved: UiEvent()
    object Deleted: UiEvent()
    object Selected: UiEvent()
    data class DatePicked(val millis: Long?): UiEvent()
    data class PopupMenuClicked(val action: DateAddOption): UiEvent()
    data class TimePicked(val seconds: Int): UiEvent()
    data class FromSuggested(val index:Int): UiEvent()
    data class ToSuggested(val index:Int): UiEvent()

    /** One-off actions the sheet's view model sends to its screen. */
    sealed interface AppAction : AndroidInjector
}
