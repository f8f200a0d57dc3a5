/*
 * Shows a screen of users, with the title and the back flag set in a scaffold, and the user grid
 * as its content. OrgUsersScreenDestination reads the screen state from a ProfileViewModel2 and
 * passes it down. Every event, from the scaffold or from the content, goes back up through the
 * same onEventSent callback to the view model's sendEvent.
 */
package app.orgusers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.obvolia.android.R
import app.injection2.ProfileViewModel2
import app.injection2.ScreenEvent
import app.injection2.State as ScreenState
import app.theme.ThemeProvider

@Composable
fun OrgUsersScreen(
    state: ScreenState,
    onEventSent: (event: ScreenEvent) -> Unit,
) {
    // The scaffold's padding values are applied before fillMaxHeight and the background, so the
    // full-height background starts inside the area the scaffold reserves.
    OrgUsersScreenScaffold(
        title = stringResource(id = R.string.my_space_users),
        showBack = true,
        content = { paddingValues ->
            OrgUsersScreenContent(
                state = state,
                onEventSent = onEventSent,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxHeight(1f)
                    .background(
                        color = ThemeProvider.colors.background,
                    ),
            )
        },
        onEventSent = onEventSent,
    )
}

@Composable
fun OrgUsersScreenDestination(
    viewModel: ProfileViewModel2
) {
    // The view model's current state value must be a ScreenState for this cast to succeed; each
    // event is passed unchanged to sendEvent.
    OrgUsersScreen(
        state = viewModel.state.value as ScreenState,
        onEventSent = { viewModel.sendEvent(it) }
    )
}
