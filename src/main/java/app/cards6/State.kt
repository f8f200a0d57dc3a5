/*
 * UI state with a loading flag, active cards and a scroll pair; loadingState starts out loading,
 * with no cards, at scroll 0 to 0.
 */
package app.cards6

import app.mvi.UiState

data class State(
    val loading: Boolean,
    val activeCards: List<Any> = emptyList(),
    val scroll: Pair<Int, Int>
) : UiState {
    companion object {
        fun loadingState() = State(
            loading = true,
            scroll = 0 to 0
        )
    }
}
