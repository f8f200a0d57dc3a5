/*
 * Builds the group-creation screen from a state object and reports every user action upward as a
 * GroupEvent2 through onEventSent, holding no copy of the title, description or member list
 * itself. A fixed header with the avatar, title and description sits above a scrolling list of
 * member rows. The only local state is the flag handed to PickSingleImage, which avatar taps set
 * and the picker callback clears. A picked result is sent on as AvatarClicked.
 */
package groupcreate.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.group2.State as GroupCreateState
import app.group2.GroupEvent2
import app.mvi.ViewEvent
import app.theme.ThemeProvider
import app.ui.compose.avatarWithText
import app.ui.compose.listItemWithImage
import app.ui.compose.outlinedTextField
import app.ui.compose.RowButtonImageWithText
import app.ui.compose.RowButtonWithTextAndBadge as rowButtonWithTextAndBadge
import belriria.PickSingleImage
import app.util.extension.withDefaultPadding
import com.obvolia.android.models.db.GroupMember
import net.obvolia.android.R

@Composable
fun GroupSpaceCreateScreenContent(
    state: GroupCreateState,
    onEventSent: (GroupEvent2) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps this flag across recompositions. Without it, each redraw would create a new
    // false flag and lose a pending avatar tap.
    val showImagePicker = remember { mutableStateOf(false) }
    PickSingleImage(showImagePicker) {
        // The flag is cleared before the result is forwarded, so it is false again after each pick
        // and the next avatar tap switches it back to true.
        showImagePicker.value = false
        onEventSent(GroupEvent2.AvatarClicked(it))
    }
    Column(
        modifier
    ) {
        Column {
            // The title shown comes only from state.groupTitle, and each edit goes out as
            // TitleText. The field therefore shows new text only once the caller supplies an
            // updated state.
            avatarWithText(
                modePlaceholderAvatar = state.avatarUrl,
                title = state.groupTitle,
                labelText = stringResource(R.string.group_tag_new_chat_placeholder),
                errorIcon = R.drawable.ic_photo_camera_white_24dp,
                avatarSize = 0.8f,
                textChange = { onEventSent(GroupEvent2.TitleText(it)) },
                onClick = {
                    showImagePicker.value = true
                },
                onIconClick = {
                    showImagePicker.value = true
                }
            )
            // The description works the same way as the title: it reads state.groupDescription and
            // sends each edit as DescriptionText.
            outlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = state.groupDescription,
                textChange = { onEventSent(GroupEvent2.DescriptionText(it)) },
                labelText = stringResource(R.string.chat_create_description),
                trailingIconRes = if (state.descriptionDeleteButtonVisibility) {
                    // The trailing icon appears only while descriptionDeleteButtonVisibility is
                    // true.
                    R.drawable.ic_delete_forever_black_24dp
                } else {
                    // A null resource here means the field is drawn with no trailing icon.
                    null
                },
                onTrailingIconClick = { onEventSent(GroupEvent2.BackClicked) }
            )
        }
        // weight(1f) gives the list whatever height the header column leaves, so the header stays
        // in place and only the rows below it scroll.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
        ) {
            item {
                // The badge shows state.membersCount, which is a separate value from the size of
                // state.members.
                rowButtonWithTextAndBadge(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 4.dp
                    ),
                    text = stringResource(R.string.group_space_members_label),
                    textStyle = ThemeProvider.instance.typography.labelMedium,
                    badgeCount = state.membersCount
                )
            }
            item {
                RowButtonImageWithText(
                    modifier = Modifier.withDefaultPadding(),
                    iconRes = R.drawable.ic_add_user,
                    text = stringResource(R.string.group_add_members),
                    onClick = {
                        onEventSent(GroupEvent2.CloseClicked)
                    }
                )
            }
            // Rows are keyed by member id so they keep their identity when the list changes.
            // LazyColumn requires these keys to be unique, so a duplicate id fails at runtime.
            items(state.members, key = { it.id }) { item ->
                listItemWithImage(
                    id = item.id,
                    title = item.fullName,
                    imageUrl = item.avatar,
                    subtitle = stringResource(
                        when (item.status) {
                            // An ACTIVE member's subtitle shows its role text, and any other
                            // status shows the status text. For example, a member with a
                            // non-ACTIVE status shows that status and its row is disabled.
                            GroupMember.Status.ACTIVE -> {
                                item.role.resId
                            }
                            else -> {
                                item.status.resId
                            }
                        }
                    ),
                    onClick = {
                        onEventSent(GroupEvent2.MemberClicked(it))
                    },
                    enabled = item.status == GroupMember.Status.ACTIVE
                )
            }
        }
    }
}
