/*
 * Builds a Material 3 Scaffold whose top bar is the shared AppBar and whose body is
 * WeltaLiaScreenContent. The bar's buttons and the content report taps as GroupSelectionEvent
 * values through one shared lambda, and the content draws from the view model's current state
 * value. Titles and the icon's description come from string resources, and colours from
 * ThemeProvider.
 */
package weltalia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.groups2.GroupListViewModel
import app.groups2.GroupSelectionEvent
import app.theme.ThemeProvider
import app.ui.compose.AppBar
import net.obvolia.android.R

/**
 * The organization's groups screen: an app bar with back and create, over the groups of the
 * selected type. Every event goes to the view model.
 */
object WeltaLiaScreenDestination {

    @Composable
    fun WeltaLiaScreenWithViewModel(viewModel: GroupListViewModel) {
        // One lambda is shared by the bar and the content, so every event, whatever its source,
        // takes the same route into sendEvent.
        val onEventSent: (GroupSelectionEvent) -> Unit = { viewModel.sendEvent(it) }
        // The back arrow sends Dismiss. The Scaffold's inner padding is applied to the content
        // before fillMaxSize and background, so the list and its background start below the app
        // bar.
        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(R.string.profile_divider_groups),
                    showNavigationIcon = true,
                    onNavigationClick = { onEventSent(GroupSelectionEvent.Dismiss) },
                    actions = {
                        IconButton(onClick = { onEventSent(GroupSelectionEvent.Clear) }) {
                            // The icon takes the app bar's content colour so it matches the title
                            // and back arrow; its content description is the create-group string.
                            Icon(
                                Icons.Default.Add,
                                contentDescription = stringResource(R.string.group_create_title),
                                tint = ThemeProvider.colors.appBarContent
                            )
                        }
                    }
                )
            },
        ) { padding ->
            WeltaLiaScreenContent(
                state = viewModel.state.value,
                onEventSent = onEventSent,
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(ThemeProvider.colors.screenBackground)
            )
        }
    }
}
