/*
 * Draws the My Space menu from a MySpaceState and turns each tap into a ViewEvent passed to a
 * callback, so data flows one way: state in, events out. renderContent keeps no screen data of its
 * own; the only state it remembers is the scroll position. Rows fall into three groups split by
 * dividers: workspace with its members, groups and admin entries; the user's profile and files;
 * then learning, settings, help and feedback. MySpaceScreenDestination connects it to a
 * MySpacePresenter by reading the presenter's state and forwarding events to sendEvent. Some rows
 * depend on state.isOwner, so the same state can produce a different set of rows.
 */
package app.myspace.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.injection.MySpacePresenter
import app.injection.MySpaceState
import app.injection.MySpaceFilesTab
import app.injection.MySpaceSendFeedbackTab
import app.injection.MySpaceGroupsTab
import app.injection.MySpaceHelpTab
import app.injection.MySpaceAdminTab
import app.injection.MySpaceWorkspaceMenuTab
import app.injection.MySpaceWaitingTab
import app.injection.MySpaceWorkspaceTab
import app.injection.MySpaceProfileTab
import app.injection.MySpaceSettingsTab
import app.injection.MySpaceUsersTab
import app.injection.MySpaceLearningTab
import app.mvi.ViewEvent
import app.theme.ThemeProvider
import app.ui.compose.listItemImageWithDoubleLineTextAndMenu
import app.ui.compose.rowButtonImageWithTextAndBadge
import app.ui.compose.SimpleDivider as simpleDivider
import net.obvolia.android.R

/**
 * Stateless renderer: it takes every shown value from state and reports every interaction through
 * onEventSent. Each clickable element sends exactly one event object and does no other work.
 */
@Composable
fun renderContent(
    state: MySpaceState,
    onEventSent: (event: ViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours and typography come from the ThemeProvider singleton rather than from parameters, so
    // a theme change reaches this screen only through that instance.
    val colors = ThemeProvider.instance.colors
    val typography = ThemeProvider.instance.typography

    // The caller's modifier is extended with vertical scrolling, so the whole list scrolls as one,
    // with 8dp between the three groups and their dividers.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column {
            // Workspace header. Tapping the row sends MySpaceWorkspaceTab. For owners the menu
            // callback sends MySpaceWorkspaceMenuTab; for everyone else null is passed instead of
            // a handler.
            listItemImageWithDoubleLineTextAndMenu(
                iconResourceId = state.mySpaceOrganization.avatarUrl,
                text = state.mySpaceOrganization.name,
                typography = typography.body,
                secondLine = state.mySpaceOrganization.subtitle,
                imageDescription = stringResource(R.string.my_space_workspace),
                drawableResourceId = R.drawable.ic_menu_moreoverflow_material,
                verificationBadge = state.mySpaceOrganization.needBadge,
                clicked = { onEventSent(MySpaceWorkspaceTab) },
                menuIconClicked = if (state.isOwner) { { onEventSent(MySpaceWorkspaceMenuTab) } } else { null },
            )
            // The waiting row needs both conditions. An owner with pendingCount 0 sees no row, and
            // a non-owner with pendingCount 5 sees no row either.
            if (state.isOwner && state.pendingCount > 0) {
                rowButtonImageWithTextAndBadge(
                    Modifier.height(56.dp),
                    Modifier.padding(12.dp),
                    drawableResourceId = R.drawable.ic_pending_32dp,
                    text = stringResource(R.string.my_space_waiting),
                    newMessagesBalance = state.pendingCount,
                    clicked = { onEventSent(MySpaceWaitingTab) },
                )
            }
            // The users row passes usersCount as its badge value and sets explicit text and count
            // colours, which the pending row leaves at the callee's defaults.
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(16.dp),
                drawableResourceId = R.drawable.ic_my_space_members_24dp,
                text = stringResource(R.string.my_space_users),
                newMessagesBalance = state.usersCount,
                textColor = colors.text,
                countTextColor = colors.secondaryText,
                clicked = { onEventSent(MySpaceUsersTab) },
            )
            // The groups row follows the same pattern as the users row, with groupsCount as its
            // badge value.
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(17.dp),
                drawableResourceId = R.drawable.ic_my_space_team_24dp,
                text = stringResource(R.string.my_space_groups_label),
                newMessagesBalance = state.groupsCount,
                textColor = colors.text,
                countTextColor = colors.secondaryText,
                clicked = { onEventSent(MySpaceGroupsTab) },
            )
            // The admin row is shown only to owners and carries no count.
            if (state.isOwner) {
                rowButtonImageWithTextAndBadge(
                    Modifier.height(56.dp),
                    Modifier.padding(16.dp),
                    drawableResourceId = R.drawable.ic_key_24dp,
                    text = stringResource(R.string.settings_admin_title),
                    clicked = { onEventSent(MySpaceAdminTab) },
                )
            }
        }
        simpleDivider()
        Column {
            // Profile item. Its row click is an empty lambda, so only the menu callback sends
            // MySpaceProfileTab; a tap on the row body sends nothing.
            listItemImageWithDoubleLineTextAndMenu(
                Modifier.padding(end = 16.dp),
                iconResourceId = state.mySpaceProfile.avatarUrl,
                text = state.mySpaceProfile.name,
                typography = typography.body,
                secondLine = state.mySpaceProfile.subtitle,
                clicked = {},
                menuIconClicked = { onEventSent(MySpaceProfileTab) },
                imageDescription = stringResource(R.string.my_space_profile),
            )
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(16.dp),
                drawableResourceId = R.drawable.ic_folder,
                text = stringResource(R.string.my_space_files),
                clicked = { onEventSent(MySpaceFilesTab) },
            )
        }
        simpleDivider()
        Column {
            // The last group's rows always show and do not depend on isOwner or on any count in
            // state.
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(start = 19.dp, end = 19.dp),
                drawableResourceId = R.drawable.ic_play_round_24dp,
                text = stringResource(R.string.my_space_button_learning_text),
                clicked = { onEventSent(MySpaceLearningTab) },
            )
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(16.dp),
                drawableResourceId = R.drawable.ic_settings_24dp,
                text = stringResource(R.string.my_space_settings),
                clicked = { onEventSent(MySpaceSettingsTab) },
            )
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(16.dp),
                drawableResourceId = R.drawable.ic_my_space_help_24dp,
                text = stringResource(R.string.my_space_help_and_feedback),
                clicked = { onEventSent(MySpaceHelpTab) },
            )
            rowButtonImageWithTextAndBadge(
                Modifier.height(56.dp),
                Modifier.padding(17.dp),
                drawableResourceId = R.drawable.ic_my_space_send_24dp,
                text = stringResource(R.string.my_space_send_feedback),
                clicked = { onEventSent(MySpaceSendFeedbackTab) },
            )
        }
    }
}

/**
 * The My Space screen bound to its presenter: renders the presenter's current state and forwards
 * every tap event to it.
 */
@Composable
fun MySpaceScreenDestination(viewModel: MySpacePresenter) {
    // Each composition reads the presenter's current state value. Events are passed to sendEvent
    // unchanged.
    renderContent(
        state = viewModel.state.value,
        onEventSent = { event -> viewModel.sendEvent(event) },
    )
}
