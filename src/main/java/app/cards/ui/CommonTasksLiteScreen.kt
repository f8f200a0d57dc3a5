/*
 * Builds the tasks dashboard screen and connects it to its view model. The destination composable
 * reads the current state from the view model and passes it, an event callback and the view
 * model's action flow into the screen. The screen resolves the title and gives the scaffold the
 * state, the title and a content slot that draws CommonTasksLiteScreenContent inside the
 * scaffold's padding. Events from the app bar and from the content both reach viewModel.sendEvent
 * through the same onEventSent callback.
 */
package app.cards.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.priberel.BaseController
import app.priberel.PribeRelEvent
import app.priberel.PribeRelViewModel
import app.priberel.State as CommonTasksLiteScreenState
import app.theme.ThemeProvider
import kotlinx.coroutines.flow.Flow
import net.obvolia.android.R

@Composable
fun CommonTasksLiteScreen(
    viewModelFactory: ViewModelProvider.Factory,
    state: CommonTasksLiteScreenState, // State for this screen
    onEventSent: (PribeRelEvent) -> Unit, // Event handler
    actionFlow: Flow<BaseController>?
) {
    // stringResource is resolved during composition, so the title follows the current resources.
    val screenTitle = stringResource(R.string.dialog_tasks_dashboard_title)

    // In the content modifier, padding comes before fillMaxSize and background, so the themed
    // background fills only the area inside the scaffold's insets and not the space under the app
    // bar.
    CommonTasksLiteScreenScaffold(
        state = state,
        title = screenTitle,
        content = { innerPadding ->
            CommonTasksLiteScreenContent(
                viewModelFactory = viewModelFactory,
                state = state,
                onEventSent = { event -> onEventSent(event) },
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .background(ThemeProvider.getColors().backgroundColor),
            )
        },
        onEventSent = { event -> onEventSent(event) },
        actionFlow = actionFlow,
    )
}

@Composable
public fun CommonTasksLiteScreenDestination(
    viewModel: PribeRelViewModel,
    viewModelFactory: ViewModelProvider.Factory,
) {
    // Reads the view model's state once each time this destination composes, and the screen
    // receives that value.
    val state = viewModel.state.value

    CommonTasksLiteScreen(
        viewModelFactory = viewModelFactory,
        state = state,
        onEventSent = { viewModel.sendEvent(it) },
        actionFlow = viewModel.actionFlow,
    )
}
