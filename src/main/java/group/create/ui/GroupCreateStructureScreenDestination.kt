/*
 * Connects GroupCreateViewModel to the structure-selection screen and wraps the content in the
 * shared scaffold. The destination passes the view model's current state and its sendEvent method
 * down. GroupCreateStructureScreen gives the scaffold a title, a back button and the content, and
 * routes events from both through the same callback.
 */
package group.create.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.inject.fragment.GroupCreateEvent
import app.inject.fragment.State as GroupCreateState
import app.inject.fragment.GroupCreateViewModel
import app.theme.ThemeProvider
import net.obvolia.android.R

@Composable
fun GroupCreateStructureScreenDestination(viewModel: GroupCreateViewModel) {
    // The state is read from state.value during composition, so the screen shows whatever the view
    // model holds at that moment.
    GroupCreateStructureScreen(
        state = viewModel.state.value,
        onEventSent = viewModel::sendEvent
    )
}

@Composable
fun GroupCreateStructureScreen(
    state: GroupCreateState,
    onEventSent: (GroupCreateEvent) -> Unit
) {
    // Each callback is a lambda remembered on onEventSent, so it keeps its identity across
    // recompositions. Padding is applied before fillMaxSize and background, so the background only
    // fills the area inside the scaffold's insets.
    GroupCreateStructureScreenScaffold(
        title = stringResource(R.string.group_create_title),
        showBackButton = true,
        content = { paddingValues ->
            GroupCreateStructureScreenContent(
                state = state,
                onEventSent = remember(onEventSent) {
                    { onEventSent(it) }
                },
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeProvider.getColors().background)
            )
        },
        onEventSent = remember(onEventSent) {
            { event: GroupCreateEvent -> onEventSent(event) }
        }
    )
}
