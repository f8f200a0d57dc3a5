/*
 * Immutable state of the card list screen.
 */
package app.cards6

import app.plan.TaskItem as Card
import app.mvi.UiState

data class CardsState(
    val loading: Boolean,
    val activeCards: List<Card>,
    val scroll: Pair<Int, Int>?
): UiState {
    companion object {
        /**
         * Loading and empty, with scroll null until the first ScrollChanged event.
         */
        fun initial(): CardsState {
            return CardsState(
                loading = true,
                activeCards = emptyList(),
                scroll = null
            )
        }
    }
}
