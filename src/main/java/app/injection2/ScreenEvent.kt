package app.injection2

import app.mvi.ViewEvent

/**
 * User actions the screen sends to ProfileViewModel2.handleEvent.
 */
sealed class ScreenEvent : ViewEvent {
    object Back : ScreenEvent()

    object InviteLinkClick : ScreenEvent()

    data class UserSelection(val userId: Long) : ScreenEvent()
}
