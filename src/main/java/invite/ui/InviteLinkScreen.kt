/*
 * Wires the invite-link screen. The destination pulls state, one-off effects and the event sink
 * from OrganizationLinkViewModel. The screen places InviteLinkContent inside
 * OrgInviteLinkScreenScaffold under the admin panel title and hands the scaffold the effect flow
 * and the same event callback.
 */
package invite.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.obvolia.android.R
import app.organization.link.State as OrganizationLinkState
import app.organization.link.OrganizationLinkViewModel
import app.organization.link.ViewEvent
import app.organization.link.ScreenEffect
import app.theme.ThemeProvider
import kotlinx.coroutines.flow.Flow

object InviteLinkScreen {
    @Composable
    fun inviteLinkDestination(viewModel: OrganizationLinkViewModel) {
        // Passes the view model's current state value and action flow, and forwards every
        // ViewEvent to sendEvent.
        inviteLinkScreen(
            state = viewModel.state.value,
            actionFlow = viewModel.actionFlow,
            onEventSent = { event -> viewModel.sendEvent(event) },
        )
    }

    @Composable
    fun inviteLinkScreen(
        state: OrganizationLinkState,
        actionFlow: Flow<ScreenEffect>?,
        onEventSent: (ViewEvent) -> Unit,
    ) {
        val longTitle = stringResource(id = R.string.admin_panel_title)
        OrgInviteLinkScreenScaffold(
            title = longTitle,
            true,
            content = { paddingValues ->
                InviteLinkContent.inviteLinkContent(
                    state = state,
                    onEventSent = remember(onEventSent) { { event: ViewEvent -> onEventSent(event) } },
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(ThemeProvider.colors.surface)
                )
            },
            events = actionFlow,
            onEventSent = { event -> onEventSent(event) },
        )
    }
}
