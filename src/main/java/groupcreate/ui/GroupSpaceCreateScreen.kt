/*
 * Connects the group-creation view model to its screen. The destination reads the current state
 * and passes on the action flow and an event callback that calls viewModel.sendEvent. The screen
 * puts the scaffold in a full-size box and draws a loader on top while state.loading is true.
 * Events from the app bar and from the content both reach the view model through that same
 * callback.
 */
package groupcreate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.group2.State as GroupCreateState
import app.group2.GroupCreateViewModel
import app.group2.GroupEvent2
import app.group2.ToastEvent
import app.theme.ThemeProvider
import app.ui.compose.CircularLoader
import kotlinx.coroutines.flow.Flow
import net.obvolia.android.R

@Composable
fun GroupSpaceCreateScreen(
    state: GroupCreateState,
    actions: Flow<ToastEvent>?,
    onEventSent: (GroupEvent2) -> Unit,
) {
    // A Box stacks its children, so the loader added after the scaffold is drawn over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        GroupSpaceCreateScaffold(
            title = stringResource(id = R.string.group_create_title),
            showBackButton = true,
            state = state,
            actions = actions,
            onEventSent = { event -> onEventSent(event) },
            content = { paddingValues ->
                GroupSpaceCreateScreenContent(
                    state = state,
                    onEventSent = { event -> onEventSent(event) },
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(ThemeProvider.colors.screenBackground)
                )
            },
        )

        if (state.loading) {
            CircularLoader(enabled = true)
        }
    }
}

@Composable
fun GroupSpaceCreateScreenDestination(
    viewModel: GroupCreateViewModel) {
    // Reading value during composition takes the state as it is now. The screen shows newer values
    // only when this function recomposes.
    val state = viewModel.state.value
    GroupSpaceCreateScreen(
        state = state,
        actions = viewModel.actionFlow,
        onEventSent = { event ->
            viewModel.sendEvent(event)
        }
    )
}
