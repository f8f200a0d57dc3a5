/*
 * Lists the inputs HomeViewModel handles: tab and action objects with no data, and two click
 * events carrying a Long id.
 */
package app.velvelix

import app.mvi.ViewEvent

sealed class HomeEvent : ViewEvent {

    object AllCardsTab : HomeEvent()

    object FavoriteTab : HomeEvent()

    object MyPlanTab : HomeEvent()

    object DraftTab : HomeEvent()

    object CreatedByMeTab : HomeEvent()

    /** The recurrent cards row. */
    object SavedTab : HomeEvent()

    /**
     * Triggers no navigation, only the refresh step that every handled event ends with.
     */
    object RefreshEvent : HomeEvent()

    object OrgInviteLink : HomeEvent()

    object GroupCreate : HomeEvent()

    data class GroupClicked(val id: Long) : HomeEvent()
    data class UserClicked(val id: Long) : HomeEvent()
}
