/*
 * Builds the subtask creation screen. The destination reads the current state and the effect flow
 * from AssigneeViewModel. The screen renders SubtaskComponents and turns each tap into an Event
 * that is sent back to the view model, and it shows toast effects as they arrive.
 */
package subtask.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.assignee.AssigneeViewModel
import app.assignee.Event
import app.assignee.State as ScreenState
import app.assignee.UiEffect
import app.extensions.showToastText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun SubtaskCreateScreen(
    state: ScreenState,
    onEventSent: (e: Event) -> Unit,
    effects: Flow<UiEffect>?
) {
    val context = LocalContext.current
    // The constant key starts this collector once each time the screen enters composition, and
    // recomposition does not restart it. With null effects nothing is collected, and any effect
    // other than ShowToastByString is ignored.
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
fun SubtaskCreateScreenDestination(subtaskTopBlockVM: AssigneeViewModel)
{
    SubtaskCreateScreen(
        state = subtaskTopBlockVM.state.value,
        onEventSent = { event -> subtaskTopBlockVM.sendEvent(event) },
        effects = subtaskTopBlockVM.actionFlow,
    )
}
