/*
 * Links GroupEditViewModel to the structure screen. drawDestination reads the current state and
 * passes it to drawScreen, together with the view model's sendEvent and actionFlow. drawScreen
 * wraps the content in a scaffold titled with the structure-type string, and actions from the
 * scaffold and from the content both reach the same handler.
 */
package app.groupedit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.group.create.GroupCreateAction
import app.group.create.GroupCreateState
import app.group.create.GroupEditViewModel
import net.obvolia.android.R
import app.group.create.GroupCreateEffect
import app.theme.ThemeProvider
import kotlinx.coroutines.flow.Flow

/**
 * Takes state, an action callback and an effect flow, with no view model, so it can be driven
 * directly.
 */
@Composable
fun drawScreen(state: GroupCreateState, onEventSent: (GroupCreateAction) -> Unit, actions: Flow<GroupCreateEffect>) {
    GroupEditStructureScreenScaffold(
        title = stringResource(R.string.group_structure_type),
        showNavigation = true,
        onEventSent = { event -> onEventSent(event) },
        effects = actions,
        content = {
            GroupEditStructureScreenContent(
                state = state,
                onEventSent = { event -> onEventSent(event) },
                modifier = Modifier
                    .padding(it)
                    .fillMaxWidth()
                    .background(ThemeProvider.colors.screenBackground)
            )
        }
    )
}

@Composable
fun drawDestination(viewModel: GroupEditViewModel) {
    // Reads the value once per composition, so later changes appear only when this function
    // composes again.
    val state = viewModel.state.value

    return drawScreen(
        state = state,
        onEventSent = viewModel::sendEvent,
        actions = viewModel.actionFlow
    )
}
