/*
 * Renders a group's member or guest list from a CreatedByMeState and passes every user action up
 * through onEventSent, keeping no state of its own. The column stacks three parts from top to
 * bottom: an optional add button chosen by usersType, then either a scrolling member list or an
 * empty placeholder, then an optional leave button. Each row's subtitle, delete icon and enabled
 * flag all depend on whether the member's status is ACTIVE.
 */
package groupmembers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.groupmembers.CreatedByMeEvent
import app.groupmembers.CreatedByMeState
import app.model.member.MemberType
import app.theme.ThemeProvider
import app.ui.compose.EmptyScreenWithDoubleLineText
import app.ui.compose.ListItemImageWithDoubleLineTextComplex as ListItemWithImageAndDoubleText
import app.ui.compose.RowButtonImageWithText
import app.util.extension.withDefaultPadding
import com.obvolia.android.models.db.GroupMember
import net.obvolia.android.R

/**
 * Everything shown comes from state, so the screen changes only when the caller supplies a new
 * state in response to the events sent from here.
 */
@Composable
internal fun GroupMembersScreenContent(
    state: CreatedByMeState,
    onEventSent: (CreatedByMeEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        if (state.showInviteGroupButton) {
            // The add button needs both the flag and a usersType of MEMBERS or GUESTS; any other
            // type falls to the else branch and shows nothing, even when showInviteGroupButton is
            // true.
            when (state.usersType) {
                MemberType.MEMBERS -> {
                    RowButtonImageWithText(
                        Modifier,
                        Modifier.withDefaultPadding(),
                        iconRes = R.drawable.ic_add_user,
                        text = stringResource(R.string.group_add_members),
                        onClick = { onEventSent(CreatedByMeEvent.Refresh) },
                    )
                }

                MemberType.GUESTS -> {
                    RowButtonImageWithText(
                        Modifier,
                        Modifier.withDefaultPadding(),
                        iconRes = R.drawable.ic_add_user,
                        text = stringResource(R.string.group_add_guests),
                        onClick = { onEventSent(CreatedByMeEvent.Refresh) },
                    )
                }

                else -> Unit
            }
        }

        // An empty users list shows the placeholder in place of the list, so an empty LazyColumn
        // is never drawn.
        if (state.users.isNotEmpty()) {
            // weight(1f) gives the list only the height left over after the buttons, so a long
            // list scrolls within that space and does not push the leave button off screen.
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                // Rows are keyed by member id so that rows keep their identity when the list
                // changes; Compose throws if two members share an id.
                items(
                    items = state.users,
                    key = { group -> group.id },
                    itemContent = { group ->
                        val text =
                            if (group.status == GroupMember.Status.ACTIVE) {
                                // An active member's subtitle shows their role, while any other
                                // status shows the status label. The same ACTIVE check also
                                // enables the row further down, so inactive rows appear but cannot
                                // be clicked.
                                stringResource(group.role.resId)
                            } else {
                                stringResource(group.status.resId)
                            }
                        ListItemWithImageAndDoubleText(
                            id = group.id,
                            imageUrl = group.avatar,
                            title = group.fullName,
                            subtitle = text,
                            rightIcon =
                                if (group.showDelete &&
                                    group.status == GroupMember.Status.ACTIVE
                                ) {
                                    // The delete icon needs both showDelete and ACTIVE status. Its
                                    // click sends the member's full name along with the id.
                                    R.drawable.ic_delete_forever_black_24dp
                                } else {
                                    null
                                },
                            onClick = { userId -> onEventSent(CreatedByMeEvent.UserSelection(userId)) },
                            onRightClick = { userId ->
                                onEventSent(CreatedByMeEvent.UserDelete(userId, group.fullName))
                            },
                            enabled = group.status == GroupMember.Status.ACTIVE,
                        )
                    },
                )
            }
        } else {
            EmptyScreenWithDoubleLineText(
                stringResource(R.string.group_guests_placeholder_title),
                stringResource(R.string.group_guests_placeholder_description),
            )
        }

        if (state.showLeaveGroupButton) {
            // Drawn last in the column, so it sits below the list; the theme's error colour marks
            // it as a destructive action.
            RowButtonImageWithText(
                Modifier,
                Modifier.withDefaultPadding(),
                iconRes = R.drawable.ic_exit_24dp,
                text = stringResource(R.string.chat_info_leave),
                textColor = ThemeProvider.colors.error,
                onClick = { onEventSent(CreatedByMeEvent.InviteClicked) },
            )
        }
    }
}
