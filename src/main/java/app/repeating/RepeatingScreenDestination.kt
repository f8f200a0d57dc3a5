/*
 * Wires the recurring-tasks screen into navigation. RepeatingScreenDestination gets a
 * CardsPresenter from the supplied factory. RepeatingScreen wraps the list content in a scaffold
 * with a title and a back button. Events from the scaffold and from the list both end up in that
 * same presenter's sendEvent.
 */
package app.repeating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.inject.CardsEvent
import app.inject.CardsPresenter
import app.theme.ThemeProvider
import net.obvolia.android.R

@Composable
fun RepeatingScreen(
    viewModel: CardsPresenter,
    onEventSent: (event: CardsEvent) -> Unit
) {
    val title = stringResource(R.string.tasks_recurrent)
    // The scaffold's inner padding is applied to the content first, so the list is laid out inside
    // the scaffold's bars and gets the themed background.
    RepeatingScreenScaffold(
        title = title,
        showBack = true,
        onEventSent =  { event -> onEventSent(event) },
        content = {
            RepeatingScreenContent(
                viewModel,
                Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(ThemeProvider.colors.background)
            )
        }
    )
}

@Composable
fun RepeatingScreenDestination(
    viewModelFactory: ViewModelProvider.Factory
) {
    // The factory is only used if no CardsPresenter exists yet for the current
    // ViewModelStoreOwner; otherwise the existing instance and its saved scroll state are
    // returned.
    val viewModel: CardsPresenter = viewModel(
        factory = viewModelFactory
    )
    RepeatingScreen(
        viewModel = viewModel,
        onEventSent = { event -> viewModel.sendEvent(event) }
    )
}
