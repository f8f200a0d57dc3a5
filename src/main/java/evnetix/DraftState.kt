/*
 * Screen state that holds the list scroll position as an index and offset pair.
 */
package evnetix

import app.mvi.UiState

data class State(
    val scroll: Pair<Int, Int>
) : UiState {

    companion object {

        fun initialState() = State(
            scroll = 0 to 0
        )
    }
}
