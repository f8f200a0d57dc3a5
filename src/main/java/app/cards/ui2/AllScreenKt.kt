/*
 * Renders the "all" tasks tab with a CardActivityPresenter taken from the nearest
 * ViewModelStoreOwner. AllScreenDestination gets the presenter through the given factory and
 * passes it to AllScreen, with a callback that forwards each CardsEvent to the presenter's
 * sendEvent. AllScreen then places its content inside AllScreenScaffold.
 */
package app.cards.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cardactivity.CardActivityPresenter
import app.cardactivity.CardsEvent
import app.theme.ThemeProvider

@Composable
fun AllScreen(
    viewModel: CardActivityPresenter,
    onEventSent: (event: CardsEvent) -> Unit
) {
    // The content gets the scaffold's inner padding first, so it stays below the app bar, and the
    // background is drawn only inside that padded area.
    AllScreenScaffold(
        title = stringResource(net.obvolia.android.R.string.tasks_tab_all),
        showTitle = true,
        content = { innerPadding ->
            AllScreenContent(
                viewModel,
                Modifier.padding(innerPadding).fillMaxSize().background(ThemeProvider.colors.screenBackground)
            )
        },
        onEventSent = onEventSent
    )
}

@Composable
fun AllScreenDestination(
    viewModelFactory: ViewModelProvider.Factory
) {
    // If no owner is in the composition, this throws IllegalStateException with the message below.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // A null key gives one presenter per owner and class, so recompositions get the stored
    // instance back. The factory runs only when the store has no presenter yet.
    val viewModel: CardActivityPresenter = viewModel(modelClass = CardActivityPresenter::class,
        viewModelStoreOwner = owner,
        key = null,
        factory = viewModelFactory,
        extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )
    AllScreen(
        viewModel = viewModel,
        onEventSent = { viewModel.sendEvent(it) }
    )

}
