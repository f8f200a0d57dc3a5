/*
 * Screen state holding the list scroll position as an index-offset pair, starting at 0 to 0.
 */
package cards.favorite.ui

import app.mvi.UiState

data class State(
    val scroll: Pair<Int, Int>
) : UiState {
    companion object {
        fun initial() = State(
            scroll = 0 to 0
        )
    }
}
