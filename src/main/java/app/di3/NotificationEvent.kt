package app.di3

import app.mvi.ViewEvent

/**
 * Sealed, so a when over these events in handleEvent can be exhaustive without an else branch.
 */
sealed class NotificationEvent : ViewEvent {

    // UI-события
    object MuteToggleEventA : NotificationEvent()
    object MuteToggleEventB : NotificationEvent()
    data class EnableNotificationsControl(val isMuted: Boolean) : NotificationEvent()
    object NotificationEventD : NotificationEvent()
    object NotificationEventE : NotificationEvent()
    object NotificationEventF : NotificationEvent()
    object NotificationEventG : NotificationEvent()
    object NotificationEventH : NotificationEvent()
    object NotificationEventI : NotificationEvent()
}
