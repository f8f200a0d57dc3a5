package app.injection2

import app.mvi.UiState

/**
 * Both lists default to empty, so empty() shows no users before data arrives.
 */
data class State(
        val activeUsers: List<*> = emptyList<Any>(),
        val blockedUsers: List<*> = emptyList<Any>()
) : UiState {

    companion object {
        fun empty() = State()
    }
}
