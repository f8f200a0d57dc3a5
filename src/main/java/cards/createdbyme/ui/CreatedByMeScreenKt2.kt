/*
 * Builds the created-by-me screen. The destination obtains a CardListPresenter from the given
 * factory. The screen places the content inside the shared scaffold with a back button shown. Top
 * bar events flow back to the presenter's sendEvent, while the content receives the presenter
 * directly.
 */
package cards.createdbyme.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cards6.CardListPresenter
import app.cards6.CardsEvent
import app.theme.ThemeProvider
import cards.createdbyme.ui.CreatedByMeScreenContent as createdByMeScreenContent

@Composable
fun CreatedByMeScreen(
    viewModel: CardListPresenter,
    onEventSent: (event: CardsEvent) -> Unit
) {
    CreatedByMeScreenScaffold(
        title = stringResource(net.obvolia.android.R.string.dialog_tasks_dashboard_created_by_me),
        showBackButton = true,
        onEventSent = onEventSent,
        content = { paddings ->
            createdByMeScreenContent(

                viewModel = viewModel,
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize()
                    .background(color = ThemeProvider.colors.background)
            )
        }
    )
}


@Composable
fun CreatedByMeScreenDestination(
    viewModelFactory: ViewModelProvider.Factory
) {
    // viewModel() scopes the presenter to the current ViewModelStoreOwner, so recomposition reuses
    // the same instance instead of creating a new one.
    val viewModel: CardListPresenter = viewModel(factory = viewModelFactory)
    CreatedByMeScreen(
        viewModel = viewModel,
        onEventSent = { cardsEvent -> viewModel.sendEvent(cardsEvent) }
    )
}
