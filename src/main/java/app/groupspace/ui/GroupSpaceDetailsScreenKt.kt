/*
 * Renders a group space's details from one GroupCreateState and reports each user action upward as
 * a NotificationEvent through onEventSent. The screen keeps no state of its own except its scroll
 * position. The layout stacks a header (avatar, title, optional description, group type), then
 * messages, members and guests entries, then task, media and notification controls. The role field
 * decides which entries appear and whether the group type row reacts to taps. The notification
 * switch does not flip itself: its checked value comes from state, so a toggle shows only after
 * the caller supplies an updated state.
 */
package app.groupspace.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di3.GroupCreateState
import app.di3.NotificationEvent
import app.permission.ComposeUtil.AvatarThumbnail
import app.permission.ComposeUtil.switchColors
import app.theme.ThemeProvider
import app.ui.compose.textBodyMediumGray as DescriptionText
import app.ui.compose.MenuDivider
import app.ui.compose.MenuItem
import app.util.extension.clickWithRipple as clickableWithRipple
import app.util.extension.menuIcon
import coil.compose.SubcomposeAsyncImage
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import net.obvolia.android.R

/**
 * Callers own all data, so recomposing with a new GroupCreateState is the only way the screen's
 * content changes.
 */
@Composable
fun GroupSpaceDetailsScreenContent(
    state: GroupCreateState,
    onEventSent: (event: NotificationEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered scroll state keeps the current offset when recomposition brings in new state.
    val scrollState = rememberScrollState()
    val interactionSource = remember { MutableInteractionSource() }
    // The outer column scrolls vertically and spaces the header, menu blocks and dividers 8 dp
    // apart.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // height(IntrinsicSize.Min) sizes the row to its children's minimum intrinsic height,
            // here either the 64 dp avatar or a two-line title.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both the loading and error slots draw the same AvatarThumbnail built from
                // groupId and groupTitle. An unreachable or failing avatarUrl therefore looks the
                // same as one still loading.
                SubcomposeAsyncImage(
                    model = state.avatarUrl,
                    contentDescription = "avatar",
                    modifier = Modifier
                        .size(64.dp)
                        .aspectRatio(1f)
                        .clip(ThemeProvider.shapes.medium),
                    loading = {
                        AvatarThumbnail(
                            drawableId = R.drawable.profile_placeholder,
                            avatarId = state.groupId,
                            name = state.groupTitle,
                            style = ThemeProvider.typography.headline
                        )
                    },
                    error = {
                        AvatarThumbnail(
                            drawableId = R.drawable.profile_placeholder,
                            avatarId = state.groupId,
                            name = state.groupTitle,
                            style = ThemeProvider.typography.headline
                        )
                    })

                // weight(1f) gives the title whatever width the avatar and padding leave, and text
                // beyond two lines is cut with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f),
                    text = state.groupTitle,
                    overflow = TextOverflow.Ellipsis,
                    color = ThemeProvider.colors.textPrimary,
                    maxLines = 2,
                    style = ThemeProvider.typography.body.copy(fontWeight = FontWeight.Bold)
                )
            }

            // The description block appears only when the text has at least one non-whitespace
            // character. A null, "" or "   " value skips it, so no empty padded gap is drawn.
            if (!state.groupDescription.isNullOrEmpty() && !state.groupDescription.isBlank()) {
                DescriptionText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    text = state.groupDescription
                )
            }

            // The group type row is clickable only for admins of non-project groups
            val groupTypeModifier =
                if (state.role == GroupMember.Role.ADMIN && state.groupType != GroupTagType.PROJECT) {
                    // The click modifier comes before the padding, so the ripple and tap area
                    // cover the whole padded row. For example, an ADMIN of a non-PROJECT group can
                    // tap anywhere in it to send GroupTypeClicked.
                    Modifier
                        .fillMaxWidth()
                        .clickableWithRipple(onClick = { onEventSent(NotificationEvent.GroupTypeClicked) })
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                } else {
                    // Other roles, and any PROJECT group, get the same size and padding with no
                    // click handler, so the row looks identical but sends nothing.
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                }
            Column(
                modifier = groupTypeModifier
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The group type supplies the tile colour, icon and title resources.
                    // FixedScale(0.6f) paints the icon at 0.6 of its intrinsic size on the clipped
                    // 32 dp tile. A null description marks it as decorative, since the title text
                    // follows it.
                    Image(
                        modifier = Modifier
                            .padding()
                            .clip(ThemeProvider.shapes.medium)
                            .background(colorResource(id = state.groupType.backgroundColor))
                            .size(32.dp),
                        contentScale = FixedScale(0.6f),
                        painter = painterResource(id = state.groupType.icon),
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = stringResource(id = state.groupType.title),
                        style = ThemeProvider.typography.body,
                        color = ThemeProvider.colors.textPrimary
                    )
                }
            }
        }

        // Separates the header from the navigation entries.
        MenuDivider()

        Column {
            // Messages and its unread badge are hidden from NOT_MEMBER viewers, while Members and
            // Guests below are shown for every role.
            if (state.role != GroupMember.Role.NOT_MEMBER) {
                MenuItem(
                    modifier = Modifier.height(56.dp),
                    leading = Modifier.menuIcon(),
                    icon = R.drawable.ic_tab_chats_36dp,
                    iconScale = 0.8f,
                    title = stringResource(R.string.card_detail_messages),
                    badge = state.chatUnreadCount,
                    onClick = { onEventSent(NotificationEvent.MessagesClicked) },
                )
            }
            // Members and Guests pass explicit badge colours from the theme; the Messages entry
            // leaves its badge colours to MenuItem.
            MenuItem(
                modifier = Modifier.height(56.dp),
                leading = Modifier.menuIcon(),
                icon = R.drawable.ic_participants_32dp,
                title = stringResource(R.string.group_space_members_label),
                badge = state.membersCount,
                badgeColor = ThemeProvider.colors.badgeBackground,
                badgeContentColor = ThemeProvider.colors.badgeText,
                onClick = { onEventSent(NotificationEvent.MembersClicked) }
            )
            MenuItem(
                modifier = Modifier.height(56.dp),
                leading = Modifier.menuIcon(),
                icon = R.drawable.ic_open_group_32dp,
                title = stringResource(R.string.group_space_guests_label),
                badge = state.guestsCount,
                badgeColor = ThemeProvider.colors.badgeBackground,
                badgeContentColor = ThemeProvider.colors.badgeText,
                onClick = { onEventSent(NotificationEvent.GuestsClicked) }
            )
        }

        // Tasks, Media and the notification switch appear only when the role is not NOT_MEMBER,
        // matching the Messages rule above.
        if (state.role != GroupMember.Role.NOT_MEMBER) {

            // The divider sits inside the role check, so a NOT_MEMBER viewer sees no trailing
            // separator.
            MenuDivider()

            Column {
                MenuItem(
                    modifier = Modifier.height(56.dp),
                    leading = Modifier.menuIcon(),
                    icon = R.drawable.ic_kanban_32dp,
                    title = stringResource(R.string.group_space_tasks_label),
                    onClick = { onEventSent(NotificationEvent.TasksClicked) }
                )
                // Like Tasks, this entry has no badge and only emits its click event.
                MenuItem(
                    modifier = Modifier.height(56.dp),
                    leading = Modifier.menuIcon(),
                    icon = R.drawable.ic_media_32dp,
                    title = stringResource(R.string.group_space_media_label),
                    onClick = { onEventSent(NotificationEvent.MediaClicked) }
                )
            }

            // Separates the navigation entries from the notification setting.
            MenuDivider()

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No onClick is passed, so this label does nothing on tap. weight(1f) lets it take
                // the remaining width and pushes the switch to the right edge.
                MenuItem(
                    modifier = Modifier
                        .height(56.dp)
                        .weight(1f),
                    leading = Modifier.menuIcon(),
                    icon = R.drawable.ic_notifications_32dp,
                    title = stringResource(R.string.group_space_notifications_label)
                )

                // The switch mirrors state.isEnabled and sends the requested value. For example,
                // turning it off while isEnabled is true sends EnableNotificationsControl(false).
                // The switch shows off only after the parent recomposes with isEnabled false.
                // SwitchSemantics adds the accessibility label.
                Switch(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .semantics(properties = SwitchSemantics),
                    colors = switchColors(),
                    checked = state.isEnabled,
                    onCheckedChange = { checked ->
                        onEventSent(
                            NotificationEvent.EnableNotificationsControl(
                                checked
                            )
                        )
                    }
                )
            }
        }
    }
}
