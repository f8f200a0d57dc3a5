/*
 * Immutable cards-screen state holding the list scroll position as an (index, offset) pair,
 * starting at (0, 0).
 */
package app.inject

import app.mvi.UiState

data class CardsState(
    val scroll: Pair<Int, Int>,
) : UiState {

    fun withScroll(scroll: Pair<Int, Int>): CardsState {
        return copy(scroll = scroll)
    }

    override fun toString(): String {
        return "State(scroll=$scroll)"
    }

    companion object {
        fun initial(): CardsState {
            return CardsState(0 to 0)
        }
    }
}
