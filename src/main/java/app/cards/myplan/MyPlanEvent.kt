/*
 * Defines the closed set of view events for this screen; only CardClicked carries data, a card id.
 */
package app.cards.myplan

import app.mvi.ViewEvent

sealed class MyPlanEvent : ViewEvent {
    object Refresh : MyPlanEvent()
    data class CardClicked(val cardId: Long) : MyPlanEvent()
    object Retry : MyPlanEvent()
    object BackClicked : MyPlanEvent()
    object Dismiss : MyPlanEvent()
    object Loaded : MyPlanEvent()
}
