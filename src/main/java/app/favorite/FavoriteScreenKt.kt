/*
 * Shows the saved-items screen. The destination gets a FavoriteViewModel from the given factory
 * and passes each screen event to its sendEvent. FavoriteScreen puts the content into the scaffold
 * with a back button, so a back tap reaches the view model as FavoriteEvent.BackPressed.
 */
package app.favorite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import cards.favorite.ui.FavoriteEvent
import cards.favorite.ui.FavoriteViewModel
import app.theme.ThemeProvider
import net.obvolia.android.R

@Composable
fun FavoriteScreen(
    viewModel: FavoriteViewModel,
    onEventSent: (FavoriteEvent) -> Unit
) {
    FavoriteScreenScaffold(
        title = stringResource(R.string.dialog_tasks_dashboard_saved),
        showBackButton = true,
        content = { padding ->
            FavoriteScreenContent(
                viewModel = viewModel,
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(color = ThemeProvider.colors.screenBackground)
            )
        },
        onEventSent = { event -> onEventSent(event) }
    )
}

@Composable
fun FavoriteScreenDestination(viewModelFactory: ViewModelProvider.Factory) {
    // viewModel() keeps one instance per ViewModelStoreOwner, so recomposition reuses it instead
    // of calling the factory again.
    val viewModel: FavoriteViewModel = viewModel(factory = viewModelFactory)
    FavoriteScreen(
        viewModel = viewModel,
        onEventSent = { event -> viewModel.sendEvent(event) }
    )
}
