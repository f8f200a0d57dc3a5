/*
 * UI events a screen passes to BaseViewModel.sendEvent, which are then delivered to handleEvent.
 * Eight are singleton objects; only EnableNotificationsControl carries data, the muted flag.
 */
package app.di3

import app.mvi.ViewEvent

sealed class NotificationEvent : ViewEvent {

    // UI-события
    object MuteToggleEventA : NotificationEvent()
    object GroupTypeClicked : NotificationEvent()
    data class EnableNotificationsControl(val isMuted: Boolean) : NotificationEvent()
    object NotificationEventD : NotificationEvent()
    object MessagesClicked : NotificationEvent()
    object MembersClicked : NotificationEvent()
    object GuestsClicked : NotificationEvent()
    object TasksClicked : NotificationEvent()
    object MediaClicked : NotificationEvent()
}
