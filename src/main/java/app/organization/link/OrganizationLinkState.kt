/*
 * Holds the organization link screen's UI state; createDefault gives placeholder values used as
 * the view model's initial state.
 */
package app.organization.link

import app.mvi.UiState

data class State(
    val id: Long,
    val avatarLink: String?,
    val title: String,
    val link: String
) : UiState {

    companion object {
        fun createDefault() =
            State(
                id = 0,
                avatarLink = "",
                title = "Organization name",
                link = "https://link",
            )
    }
}
