/*
 * Renders a discussion card by passing the card state's board, members and tooltip flag to
 * DiscussionCardComponents with 8 dp padding, and turning each tap into a NavigationEvent sent
 * through onEventSent.
 */
package app.card.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.State as CardState
import app.ui.NavigationEvent

@Composable
fun DiscussionCardScreen(
    state: CardState,
    onEventSent: (NavigationEvent) -> Unit
) {
    // Each lambda fixes one event: board taps send Home, column taps Settings, member taps Logout,
    // and dismissing the group tooltip sends Login.
    val boardCallback: () -> Unit = { onEventSent(NavigationEvent.Home) }
    val columnCallback: () -> Unit = { onEventSent(NavigationEvent.Settings) }
    val participantsCallback: () -> Unit = { onEventSent(NavigationEvent.Logout) }
    val scheduleCallback: () -> Unit = { onEventSent(NavigationEvent.Login) }
    DiscussionCardComponents(
        modifier = Modifier.padding(8.dp),
        board = state.board,
        boardCallback = boardCallback,
        boardColumnCallback = columnCallback,
        members = state.members,
        membersCallback = participantsCallback,
        groupTooltip = state.groupTooltip,
        onTooltipDismiss = scheduleCallback
    )
}
