/*
 * Builds a task card screen. It maps each card interaction to a fixed NavigationEvent, then passes
 * those lambdas, the state's board, assignee, execution and repeat data, and the tooltip flag to
 * TaskCardComponents.
 */
package app.card.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.State as CardState
import app.ui.NavigationEvent

@Composable
fun TaskCardScreen(
    state: CardState,
    onEventSent: (NavigationEvent) -> Unit
) {
    // This puts 8 dp of padding around the whole card, the same as the discussion card.
    val modifier = Modifier.padding(8.dp)
    // Taps map as follows: board sends Home, column Settings, assignee Back, estimate Close,
    // execution Profile, repeat Help, and tooltip dismiss Login.
    val boardCallback: () -> Unit = { onEventSent(NavigationEvent.Home) }
    val boardColumnCallback: () -> Unit = { onEventSent(NavigationEvent.Settings) }
    val assigneeCallback: () -> Unit = { onEventSent(NavigationEvent.Back) }
    val estimationCallback: () -> Unit = { onEventSent(NavigationEvent.Close) }
    val executionCallback: () -> Unit = { onEventSent(NavigationEvent.Profile) }
    val repeatingCallback: () -> Unit = { onEventSent(NavigationEvent.Help) }
    val scheduleCallback: () -> Unit = { onEventSent(NavigationEvent.Login) }
    TaskCardComponents(
        modifier = modifier,
        board = state.board,
        boardCallback = boardCallback,
        boardColumnCallback = boardColumnCallback,
        assignee = state.assignee,
        assigneeCallback = assigneeCallback,
        timeEstimationCallback = estimationCallback,
        execution = state.execution,
        executionCallback = executionCallback,
        repeating = state.repeats,
        repeatsCallback = repeatingCallback,
        groupTooltip = state.groupTooltip,
        onTooltipDismiss = scheduleCallback
    )
}
