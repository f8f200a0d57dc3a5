/*
 * Builds the subtask detail screen in the same shape as the creation screen, but it is fed by
 * SubtaskDetailViewModel. The destination passes the view model's current state and effect flow
 * down, and SubtaskComponents renders them. Every tap becomes an Event that the view model
 * receives.
 */
package subtask.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assignee.Event
import app.assignee.State as ScreenState
import app.assignee.SubtaskDetailViewModel
import app.assignee.UiEffect
import app.extensions.showToastText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun SubtaskDetailScreen(
    state: ScreenState,
    onEventSent: (e: Event) -> Unit,
    effects: Flow<UiEffect>?
) {
    val context = LocalContext.current
    // Keyed by a constant, this collector starts once when the screen enters composition and runs
    // until the screen leaves it. Only ShowToastByString effects produce output, and a null flow
    // skips collection entirely.
    LaunchedEffect(key1 = "side-effects-key") {

        effects
            ?.onEach { effect ->
                if (effect is UiEffect.ShowToastByString)
                    showToastText(context, effect.message)
            }
            ?.collect()
    }

    SubtaskComponents(
        modifier = Modifier.padding(8.dp),
        assignee = state.assignee,
        assigneeCallback = { onEventSent(Event.ShowAssigneeSelector) },
        timeEstimationCallback = { onEventSent(Event.ShowDatePicker) },
        execution = state.execution,
        executionCallback = { onEventSent(Event.ChangeExecution) }
    )
}

@Composable
fun SubtaskDetailScreenDestination(subtaskTopBlockVM: SubtaskDetailViewModel)
{
    SubtaskDetailScreen(
        state = subtaskTopBlockVM.state.value,
        onEventSent = { event -> subtaskTopBlockVM.sendEvent(event) },
        effects = subtaskTopBlockVM.actionFlow,
    )
}
