/*
 * Immutable snapshot of the two user lists the screen renders; both lists default to empty.
 */
package app.injection2

import app.mvi.UiState
import org.talsara.lite.OrgUserItemLite

data class State(
        val activeUsers: List<OrgUserItemLite> = emptyList(),
        val blockedUsers: List<OrgUserItemLite> = emptyList()
) : UiState {

    companion object {
        fun empty() = State()
    }
}
