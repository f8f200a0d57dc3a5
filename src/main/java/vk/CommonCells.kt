/*
 * Renders the labelled cells of a task card for assignee, execution period, board and column,
 * recurrence and members. Each function checks its inputs and shows either an empty placeholder
 * cell or a filled cell, using the shared cell composables from the UI package. The functions keep
 * no state: the caller supplies all data, click callbacks and tooltip visibility, and each tap
 * only calls back to the caller.
 */
package vk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.BaseAvatar
import app.theme.ThemeProvider as Theme
import app.ui.compose.CellWithLabel
import app.ui.compose.DoubleLineCellWithLabel
import app.ui.compose.EmptyCellWithLabel
import app.ui.compose.LineCellWithLabel
import app.ui.compose.CommonKt.ImageWithText
import app.ui.compose.tooltipWithContent
import app.util.extension.clickWithRipple as clickableWithRipple
import app.permission.ComposeUtil.AvatarThumbnail as AvatarPlaceholder
import app.permission.ComposeUtil.buildAnnotatedFromPairs
import coil.compose.SubcomposeAsyncImage
import net.obvolia.android.R

/**
 * Shows the assignee and, under it, the time estimate. Each line has its own tap target: the first
 * line calls assigneeCallback and the second calls timeEstimationCallback.
 */
@Composable
internal fun AssigneeCell(
    modifier: Modifier = Modifier,
    assignee: BaseAvatar?,
    assigneeCallback: () -> Unit,
    timeEstimation: String?,
    timeEstimationCallback: () -> Unit
) {
    // With no assignee, only a label placeholder is drawn, so timeEstimation is not shown and
    // timeEstimationCallback cannot be reached until an assignee is set.
    if (assignee == null) {
        EmptyCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.task_component_assignee),
            onClick = assigneeCallback
        )
    } else {
        // The second line joins two styled spans: the load prefix with a trailing space in
        // secondary colour, then the value in the highlighted colour. A null timeEstimation shows
        // the not-set string instead, so the line is never blank.
        DoubleLineCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.task_component_assignee),
            firstLineContent = {
                ImageWithText(
                    Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    title = assignee.title,
                    imageUrl = assignee.avatarUrl,
                    backgroundColor = assignee.id
                )
            },
            firstLineClick = assigneeCallback,
            secondLineContent = {
                val loadText = buildAnnotatedFromPairs(
                    listOf(
                        "${stringResource(R.string.task_component_load)} " to
                                Theme.typography.bodyMedium.copy(color = Theme.colors.textSecondary).toSpanStyle(),
                        (timeEstimation ?: stringResource(R.string.task_component_load_not_set))
                                to Theme.typography.bodyMedium.copy(color = Theme.colors.highlightedText).toSpanStyle()
                    )
                )
                Text(
                    text = loadText,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = Theme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.bodyMedium
                )
            },
            secondLineClick = timeEstimationCallback
        )
    }
}

/**
 * Shows the execution period as up to two lines. The placeholder appears only when both ends are
 * null, so a single known end still gives a filled cell.
 */
@Composable
internal fun ExecutionCell(
    modifier: Modifier = Modifier,
    from: String?,
    to: String?,
    executionCallback: () -> Unit,
    recurring: Boolean?,
    color: Color = Theme.colors.cellBackground
) {
    // One non-null end is enough to take the filled branch. For example, from = A and to = null
    // gives a "from A" first line and no second line.
    if (from == null && to == null) {
        EmptyCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.task_component_period_of_execution),
            onClick = executionCallback
        )
    } else {
        // A null recurring is treated as false, so the second line is highlighted only when
        // recurring is explicitly true.
        DoubleLineCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.task_component_period_of_execution),
            firstLine = from?.let { stringResource(R.string.task_component_period_of_execution_from, it) },
            secondLine = to?.let {
                // The "to" format is used only when there is also a start. With from = null and to
                // = B, the second line is the bare B, without a "to" prefix.
                if (from != null) stringResource(R.string.task_component_period_of_execution_to, it) else it
            },
            highlightSecondLine = recurring ?: false,
            backgroundColor = color,
            onClick = executionCallback
        )
    }
}

/**
 * Shows the board and its column, with an onboarding tooltip whose visibility and dismissal the
 * caller controls through showTooltip and onTooltipDismiss.
 */
@Composable
internal fun KanbanCell(
    modifier: Modifier = Modifier,
    label: String?,
    boardCallback: () -> Unit,
    columnName: String?,
    boardColumnCallback: () -> Unit,
    showTooltip: Boolean,
    onTooltipDismiss: () -> Unit,
) {
    // The placeholder appears only when both label and columnName are null. If only one is null,
    // the filled branch runs and that part renders as an empty string.
    if (label == null && columnName == null) {
        // The caller's modifier goes on this Box, not on the tooltip, so outer sizing applies to
        // the wrapper. The tooltip's own ripple click and the placeholder's onClick both call
        // boardCallback.
        Box(modifier) {
            // The tooltip wraps the whole empty cell here, but in the filled branch it wraps only
            // the first line's text.
            tooltipWithContent(
                modifier = Modifier.clickableWithRipple(onClick = boardCallback),
                visible = showTooltip,
                text = stringResource(R.string.onboarding_tour_hint_card_group_change_button),
                content = {
                    EmptyCellWithLabel(
                        label = stringResource(R.string.kanban_placeholder_title),
                        onClick = boardCallback
                    )
                },
                onDismiss = onTooltipDismiss
            )
        }
    } else {
        // The first line shows the board label and calls boardCallback. The second line shows a
        // small secondary-coloured prefix followed by the column name and calls
        // boardColumnCallback.
        DoubleLineCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.kanban_placeholder_title),
            firstLineContent = {
                tooltipWithContent(
                    visible = showTooltip,
                    text = stringResource(R.string.onboarding_tour_hint_card_group_change_button),
                    content = {
                        Text(
                            text = label?:"",
                            modifier = Modifier.padding(
                                start = 8.dp,
                                end = 8.dp
                            ),
                            color = Theme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Theme.typography.bodyMedium
                        )
                    },
                    onDismiss = onTooltipDismiss
                )
            },
            firstLineClick = boardCallback,
            secondLineContent = {
                val boardText = buildAnnotatedFromPairs(
                    listOf(
                        "${stringResource(R.string.task_component_board_list)} " to
                                Theme.typography.bodySmall.copy(color = Theme.colors.textSecondary).toSpanStyle(),
                        (columnName ?: "") to Theme.typography.bodyMedium.toSpanStyle()
                    )
                )
                Text(
                    text = boardText,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            secondLineClick = boardColumnCallback
        )
    }
}

/**
 * Shows the recurrence description as one labelled line. Unlike the other cells, there is no empty
 * placeholder for a null value.
 */
@Composable
internal fun RepeatingCell(
    modifier: Modifier = Modifier,
    text: String?,
    onClick: () -> Unit,
    color: Color = Theme.colors.cellBackground
) {
    // A null text gives a bare Spacer that takes the caller's modifier, so no label is shown and
    // there is nothing to tap.
    if (text == null) {
        Spacer(modifier)
    } else {
        LineCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.card_recurring_title),
            text = text,
            backgroundColor = color,
            onClick = onClick
        )
    }
}

/**
 * Shows member avatars in one row, with an optional "+N" suffix. maxVisible and hiddenCount come
 * from the caller and are not recalculated from members here.
 */
@Composable
internal fun MembersCell(
    modifier: Modifier = Modifier,
    members: List<BaseAvatar> = emptyList(),
    maxVisible: Int,
    hiddenCount: Int,
    membersCallback: () -> Unit
) {
    // An empty list, which is also the default, shows the label-only placeholder.
    if (members.isEmpty()) {
        EmptyCellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.card_tab_members),
            onClick = membersCallback
        )
    } else {
        // The whole 64dp row is a single tap target that calls membersCallback. Single avatars
        // have no click of their own.
        CellWithLabel(
            modifier = modifier,
            label = stringResource(R.string.card_tab_members),
            content = {
                Row(
                    modifier = Modifier
                        .height(64.dp)
                        .fillMaxWidth()
                        .background(Theme.colors.cellBackground, Theme.shapes.medium)
                        .clickableWithRipple(membersCallback)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Показываем ограниченное количество аватаров
                    val avatarsToShow = if ((members).size == maxVisible)
                        // Both branches give the same count when size equals maxVisible. take()
                        // clamps to the list size, so 3 members with maxVisible = 5 still draws 3
                        // avatars.
                        members.size
                    else
                        maxVisible

                    // Each avatar is a 32dp circle. Both the loading and the error slots draw the
                    // placeholder built from the member's title and id, so a missing or slow URL
                    // still shows something identifiable.
                    members
                        .take(avatarsToShow)
                        .forEachIndexed { _, member ->
                            SubcomposeAsyncImage(
                                model = member.avatarUrl,
                                contentDescription = "avatar",
                                modifier = Modifier
                                    .size(32.dp)
                                    .aspectRatio(1f)
                                    .clip(Theme.shapes.circle),
                                loading = {
                                    AvatarPlaceholder(
                                        drawableId = R.drawable.profile_placeholder,
                                        name = member.title,
                                        avatarId = member.id,
                                        style = Theme.typography.bodySmall
                                    )
                                },
                                error = {
                                    AvatarPlaceholder(
                                        drawableId = R.drawable.profile_placeholder,
                                        name = member.title,
                                        avatarId = member.id,
                                        style = Theme.typography.bodySmall
                                    )
                                }
                            )
                        }

                    // Если участников больше чем maxVisible, показываем остаток
                    if ((members).size > maxVisible && hiddenCount > 0) {
                        // The suffix needs both conditions. With 7 members, maxVisible = 5 and
                        // hiddenCount = 2, five avatars are followed by "+2". With hiddenCount =
                        // 0, no suffix appears even though members are hidden.
                        Text(
                            text = "+$hiddenCount",
                            modifier = Modifier.padding(start = 5.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Theme.typography.bodyMedium.copy(color = Theme.colors.textSecondary)
                        )
                    }
                }
            }
        )
    }
}
