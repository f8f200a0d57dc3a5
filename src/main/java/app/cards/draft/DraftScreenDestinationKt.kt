/*
 * Puts the draft list inside a screen scaffold. DraftScreenDestination gets a DraftViewModel from
 * the given factory and passes it to the DraftScreen overload here. That overload sets the title
 * and the back button and fills the scaffold body with DraftScreenContent.
 */
package app.cards.draft

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.ThemeProvider
import evnetix.DraftEvent
import evnetix.DraftViewModel
import net.obvolia.android.R

@Composable
fun DraftScreen(viewModel: DraftViewModel, onEventSent: (DraftEvent) -> Unit) = DraftScreenScaffold(
    title = stringResource(R.string.dialog_tasks_created_by_me_draft),
    showBack = true,
    content = { paddingValues ->
        DraftScreenContent(
            viewModel,
            Modifier
                .padding(paddingValues)
                .fillMaxHeight()
                .background(color = ThemeProvider.instance.getColors().screenBackground)
        )
    },
    onEventSent = { onEventSent(it) }
)

@Composable
fun DraftScreenDestination(
    viewModelFactory: ViewModelProvider.Factory
) {
    val viewModel = viewModel<DraftViewModel>(
        factory = viewModelFactory
    )
    // Events from the scaffold go to the same view model that the list content sends to, so both
    // feed one event stream.
    DraftScreen(viewModel, { viewModel.sendEvent(it) })
}
