/*
 * Puts the common-groups list inside a scaffold that has a back button and the groups divider
 * title. The same onEventSent callback reaches both the app bar and the list rows. The destination
 * reads the view model's current state and sends every event to viewModel.sendEvent.
 */
package profile.commongroups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.search3.GroupEvent2
import app.search3.GroupListState
import app.search3.UserGroupsViewModel
import app.theme.ThemeProvider
import net.obvolia.android.R

@Composable
fun ProfileCommonGroupsScreen(
    state: GroupListState,
    onEventSent: (event: GroupEvent2) -> Unit
) = ProfileCommonGroupsScaffold(
    title = stringResource(R.string.profile_divider_groups),
    showBack = true,
    content = {
        ProfileCommonGroupsContent(
            state = state,
            onEventSent = onEventSent,
            modifier = Modifier
                .padding(it)
                .fillMaxWidth()
                .background(ThemeProvider.instance.getColors().background)
        )
    },
    onEventSent = onEventSent
)

@Composable
fun ProfileCommonGroupsScreenDestination(viewModel: UserGroupsViewModel) =
    ProfileCommonGroupsScreen(
        state = viewModel.state.value,
        onEventSent = { viewModel.sendEvent(it) }
    )
