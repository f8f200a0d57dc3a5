/*
 * Connects the view model to MyPlanScreenScaffold. The toolbar header from the current state
 * supplies both the title and the avatar, and every scaffold event goes to viewModel.sendEvent.
 */
package myplan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.myplan.MyPlanViewModel as TeamTasksViewModel
import app.theme.ThemeProvider

@Composable
fun MyPlanScreenDestination(viewModel: TeamTasksViewModel) {
    val toolbarHeader = viewModel.state.value.toolbarHeader
    // A null header gives an empty title, while avatar below still receives the header even when
    // it is null.
    val title = toolbarHeader?.title ?: ""
    MyPlanScreenScaffold(
        title = title,
        showNavigation = true,
        avatar = viewModel.state.value.toolbarHeader,
        onEventSent = { event -> viewModel.sendEvent(event) },
        content = { padding: PaddingValues ->
            MyPlanScreenContent(
                modifier = Modifier.padding(padding).fillMaxSize().background(ThemeProvider.colors.screenBackground),
                viewModel = viewModel
            )
        }
    )
}
