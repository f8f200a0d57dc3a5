package app.priberel

import app.mvi.ViewEvent

/**
 * What the cards dashboard (CommonTasksLiteScreen) sends to PribeRelViewModel.
 */
sealed class PribeRelEvent : ViewEvent {
    /** A tab chip was tapped; the tab's ordinal. */
    data class TabSelected(val tab: Int) : PribeRelEvent()

    /** The tab row's scroll position (first visible item and its offset), kept for the next visit. */
    data class TabCountsChanged(val index: Int, val offset: Int) : PribeRelEvent()

    /** A tab was dragged in the order settings from one position to another. */
    data class CardMoved(val from: Int, val to: Int) : PribeRelEvent()

    object CardSearchRequested : PribeRelEvent()

    object CardCreateRequested : PribeRelEvent()
}
