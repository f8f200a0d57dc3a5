/*
 * Jetpack Compose pieces that draw task cards, their section headers and their subtask lines.
 * CardWithContainer turns a card's remarks into an optional warning text and passes it to
 * CardWithBackground. CardWithBackground places the card on a full-width colored band and unpacks
 * the TaskItem into TaskCard's flat parameters. TaskCard stacks a preview image, holder, title, a
 * status line with subtask progress, an AssigneeRow and up to five SubtaskRows, then overlays a
 * Warning label on its top edge. Nothing holds shared state: every value comes from parameters or
 * ThemeProvider, apart from one remembered offset inside TaskCard.
 */
package app.cards7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.TaskStatus
import net.obvolia.android.R
import app.avatar.BaseAvatar
import avatarview.AvatarPlaceholder
import avatarview.avatarColor
import app.extensions.getDueDateLabel
import app.extensions.isOverdueLocal
import app.plan.Subtask
import app.plan.TaskItem
import app.models.CardRemark as RemarkType
import app.theme.ThemeProvider

/**
 * Puts the assignee avatar and name at the left and the due-date label at the right. Either side
 * is left out when its parameter is null.
 */
@Composable
fun AssigneeRow(
    modifier:Modifier = Modifier,
    avatar:BaseAvatar? = null,
    dueDate:Long? = null
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        avatar?.let{avatar ->
            avatar.avatarUrl?.let {
                // The image is only tried when the avatar has a URL. While it loads, or if it
                // fails, AvatarPlaceholder draws the same 15dp icon with the avatar's color and
                // title. Without a URL no image slot is drawn and only the title appears.
                SubcomposeAsyncImage(
                    model = it,
                    contentDescription = "avatar",
                    modifier = Modifier.size(15.dp).aspectRatio(1f).clip(RoundedCornerShape(2.dp)),
                    loading = {AvatarPlaceholder(placeholderRes = R.drawable.ic_user_15dp, avatarColor = avatar.avatarColor, name = avatar.title, textStyle = ThemeProvider.getTypography().small)},
                    error = {AvatarPlaceholder(placeholderRes = R.drawable.ic_user_15dp, avatarColor = avatar.avatarColor, name = avatar.title, textStyle = ThemeProvider.getTypography().small)},
                    contentScale = ContentScale.Crop
                )
            }
            Text(avatar.title, color = ThemeProvider.getColors().textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = ThemeProvider.getTypography().caption)
        }
        // The weighted spacer takes all leftover width, which pushes the due date to the row's end
        // even when there is no avatar.
        Spacer(Modifier.weight(1f))
        dueDate?.let{
            // Overdue dates are shown in the alert color
            val dueDateColor = if(dueDate.isOverdueLocal()) {ThemeProvider.getColors().alert} else {ThemeProvider.getColors().textSecondary}
            // getDueDateLabel is given a Context, read from LocalContext during composition.
            Text(text = getDueDateLabel(it, LocalContext.current), color = dueDateColor, style = ThemeProvider.getTypography().caption)
        }
    }
}

/**
 * Highlighted cards get 10dp of top padding inside the band and others get none; the sides and
 * bottom are always 10dp. A card counts as repeatable when its repeats value is neither null nor
 * empty.
 */
@Composable
fun CardWithBackground(color:Color,highlighted:Boolean = false, card: TaskItem, onClick: (Long) -> Unit, text:String? = null, alpha:Float = 1f) {
    Box(Modifier.fillMaxWidth().background(color).padding(start = 10.dp, top = if(highlighted) 10.dp else 0.dp, end = 10.dp, bottom = 10.dp)) {
        TaskCard(
            onClick = onClick,
            taskId = card.id,
            text = text,
            alpha = alpha,
            taskHolder = card.taskHolder,
            previewUrl = card.previewUrl,
            repeatable = !card.repeats.isNullOrEmpty(),
            cardTitleText = card.title,
            taskStatus = card.taskStatus,
            declined = card.isTaskBlocked,
            assignee = card.assignee,
            dueDate = card.dueDate,
            subtasksProgress = card.subtasksProgress,
            subtasks = card.subtasks,
            remainingSubtasksCount = card.remainingSubtasksCount
        )
    }
}

/**
 * With no remarks the text is null, so TaskCard draws no warning and adds no top gap.
 */
@Composable
fun CardWithContainer(card: TaskItem, onClick: (Long) -> Unit, alpha:Float, highlighted:Boolean = false, color:Color) {
    // Two or more remarks collapse into one total-count message, exactly one remark picks the
    // message for its kind, and an empty list gives no message.
    val textRes = when {
        card.remarks.size > 1 -> R.string.card_remarks_total_count
        card.remarks.size == 1 -> {
            val remark = card.remarks.first()
            // This when is used as an expression and has no else, so it must cover every
            // CardRemark case; a new remark kind needs a branch here before the code compiles.
            when(remark){
                RemarkType.NotAcceptedTask -> R.string.card_remarks_not_accepted_task
                RemarkType.NoDueDateTask -> R.string.card_remarks_no_due_date_task
                RemarkType.NoTimeEstimationTask -> R.string.card_remarks_no_time_estimation_task
                RemarkType.OverdueTask -> R.string.card_remarks_overdue_task
                RemarkType.NeedReviewTask -> R.string.card_remarks_need_review_task
                RemarkType.NotAcceptedSubtask -> R.string.card_remarks_not_accepted_subtask
                RemarkType.NoDueDateSubtask -> R.string.card_remarks_no_due_date_subtask
                RemarkType.NoTimeEstimationSubtask -> R.string.card_remarks_no_time_estimation_subtask
                RemarkType.OverdueSubtask -> R.string.card_remarks_overdue_subtask
                RemarkType.NeedReviewSubtask -> R.string.card_remarks_need_review_subtask
            }
        }
        else -> null
    }
    // The remark count is always passed as the format argument. For example, three remarks fill
    // the total-count string with 3, while a single remark passes 1.
    val text = if (textRes == null) null else stringResource(textRes, card.remarks.size)

    CardWithBackground(color, highlighted, card,onClick, text, alpha)
}

@Composable
fun CardsHeader(text:String, style: TextStyle = ThemeProvider.getTypography().header) {
    Text(text = text,
        modifier = Modifier.fillMaxWidth(), style = style)
}

/**
 * Section header on the same colored band as the cards. It uses 8dp end and bottom padding instead
 * of the cards' 10dp, and takes the header style with its color replaced by black.
 */
@Composable
fun CardsHeaderWithContainer(text: String, color:Color, highlighted:Boolean = false,) {
    Box(Modifier.fillMaxWidth().background(color).padding(start = 10.dp, top = if(highlighted) 10.dp else 0.dp, end = 8.dp, bottom = 8.dp)) {
        CardsHeader(text, style = ThemeProvider.getTypography().header.copy(color = Color.Black))
    }
}

/**
 * Compact subtask line used inside TaskCard: a checkbox for completion, the title on one line, and
 * below it the assignee and due-date layout of AssigneeRow, rebuilt inline from the subtask's
 * fields.
 */
@Composable
fun SubtaskRow(
        modifier: Modifier = Modifier,
        subtask: Subtask
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only COMPLETED counts as checked. The change callback is empty, so tapping does not
            // change the box; it follows the subtask data alone.
            Checkbox(
                checked = subtask.status == SubtaskStatus.COMPLETED,
                onCheckedChange = {},
                modifier = Modifier.padding(vertical = 4.dp).size(16.dp),
                colors = CheckboxDefaults.colors(checkedColor = ThemeProvider.getColors().primary, uncheckedColor = ThemeProvider.getColors().primary)
            )

            Column {
                Text(
                    subtask.title,
                    modifier = Modifier.fillMaxWidth().padding(start = 3.dp),
                    color = ThemeProvider.getColors().textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeProvider.getTypography().body
                )
                Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    subtask.assignee?.let{assignee ->
                        subtask.assignee.avatarUrl?.let {
                            SubcomposeAsyncImage(
                                model = it,
                                contentDescription = "avatar",
                                modifier = Modifier.size(15.dp).aspectRatio(1f).clip(RoundedCornerShape(2.dp)),
                                loading = {AvatarPlaceholder(placeholderRes = R.drawable.ic_user_15dp, avatarColor = assignee.avatarColor, name = assignee.title, textStyle = ThemeProvider.getTypography().small)},
                                error = {AvatarPlaceholder(placeholderRes = R.drawable.ic_user_15dp, avatarColor = assignee.avatarColor, name = assignee.title, textStyle = ThemeProvider.getTypography().small)},
                                contentScale = ContentScale.Crop
                            )
                        }
                        Text(subtask.assignee.title, color = ThemeProvider.getColors().textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = ThemeProvider.getTypography().caption)
                    }
                    Spacer(Modifier.weight(1f))
                    subtask.dueDate?.let{
                        val dueDateColor = if(it.isOverdueLocal()) {ThemeProvider.getColors().alert} else {ThemeProvider.getColors().textSecondary}
                        Text(text = getDueDateLabel(it, LocalContext.current), color = dueDateColor, style = ThemeProvider.getTypography().caption)
                    }
                }
            }
        }
    }



/**
 * Draws one elevated, clickable card that reports taskId through onClick, with an optional warning
 * label overlapping its top edge. The holder line, title and status are always drawn. Every other
 * part is skipped when its parameter is null.
 */
@Composable
fun TaskCard(
    modifier: Modifier = Modifier,
    onClick: (Long) -> Unit,
    taskId: Long,
    text:String? = null,
    alpha:Float = 1f,
    taskHolder: String? = null,
    previewUrl:String? = null,
    repeatable: Boolean = false,
    cardTitleText: String,
    taskStatus: TaskStatus,
    declined: Boolean,
    assignee: BaseAvatar? = null,
    dueDate: Long? = null,
    subtasksProgress: Pair<Int, Int>? = null,
    subtasks: List<Subtask>? = null,
    remainingSubtasksCount: Int? = null
    ) {

    Box(modifier = modifier) {
        // Space kept above the card for the warning label
        val warningOffset by remember { mutableStateOf(13.dp * alpha) }

        // The card is pushed down only when a warning text exists, which leaves room for the label
        // drawn after it in the Box.
        ElevatedCard(
            modifier = if (text == null) Modifier else Modifier.padding(top = warningOffset),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = ThemeProvider.getColors().cardBackground),
            shape = ThemeProvider.getShapes().card,
            onClick = { onClick(taskId) }
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                previewUrl?.let {
                    Surface(
                        modifier = Modifier.height(136.dp),
                        shape = ThemeProvider.getShapes().card,
                        color = ThemeProvider.getColors().cardBackground,
                        shadowElevation = 4.dp
                    ) {
                        AsyncImage(
                            model = previewUrl,
                            contentDescription = "preview image",
                            modifier = Modifier,
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // The text block's top inset depends on the warning and the preview: 12dp with
                // both, 22dp with a warning only, 12dp with a preview only, and 16dp with neither.
                val topPadding = when ((text != null) to (previewUrl != null)) {
                    true to true -> 12.dp
                    true to false -> 22.dp
                    false to true -> 12.dp
                    false to false -> 16.dp
                    else -> 0.dp
                }
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null holder falls back to the private-holder string, so this line always
                    // shows.
                    Text(
                        taskHolder ?: stringResource(R.string.dialog_tasks_dashboard_private_holder),
                        color = ThemeProvider.getColors().textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeProvider.getTypography().caption
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Repeatable cards get the accent-tinted recurrence icon before the title,
                        // shifted 5dp to the left.
                        if (repeatable) {
                            Icon(
                                painter = painterResource(R.drawable.ic_recurrent_28dp),
                                contentDescription = "repeatable",
                                modifier = Modifier.offset(x = (-5).dp),
                                tint = ThemeProvider.getColors().accent
                            )
                        }
                        Text(
                            cardTitleText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 5,
                            style = ThemeProvider.getTypography().title
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TaskStatus(taskStatus, declined)
                        subtasksProgress?.let {
                            // The total must be positive before dividing, so a (0, 0) pair shows
                            // neither bar nor count. For example, (3, 4) gives a bar filled to
                            // 0.75 and the label 3/4.
                            if (subtasksProgress.second > 0) {
                                val progress = subtasksProgress.first.toFloat() / subtasksProgress.second
                                LinearProgressIndicator(
                                    progress = { progress },
                                    modifier = Modifier.padding(start = 12.dp)
                                        .clip(ThemeProvider.getShapes().small)
                                        .weight(1f),
                                    color = ThemeProvider.getColors().primary,
                                    trackColor = ThemeProvider.getColors().primary.copy(alpha = 0.25f)
                                )
                                Text("${subtasksProgress.first}/${subtasksProgress.second}", modifier = Modifier.padding(start=6.dp), style = ThemeProvider.getTypography().caption)
                            }
                        }
                    }
                    // The assignee row is skipped when there is neither an assignee nor a due
                    // date, which avoids an empty row and the 8dp spacing around it.
                    if (assignee != null || dueDate != null) {
                        AssigneeRow(Modifier.padding(top = 2.dp), assignee, dueDate)
                    }
                    // The divider appears only when the list has entries, and an empty list draws
                    // nothing.
                    subtasks?.let{
                        if (subtasks.isNotEmpty()) {
                            HorizontalDivider(
                                thickness = 0.5.dp,
                                color = ThemeProvider.getColors().textSecondary
                            )
                        }
                        // At most five subtask rows are drawn. The remaining count below is
                        // supplied by the caller; it is not worked out from this list.
                        subtasks.take(5).forEach { subtask ->
                            SubtaskRow(modifier = Modifier.padding(start = 1.dp), subtask = subtask)
                        }
                    }
                    // Shown whenever the count is non-null, including zero, and indented 26dp.
                    remainingSubtasksCount?.let{
                        Text(
                            text = stringResource(R.string.more_count, remainingSubtasksCount),
                            modifier = Modifier.padding(start = 26.dp),
                            color = ThemeProvider.getColors().textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ThemeProvider.getTypography().body
                        )
                    }
                }
            }
        }
        // Drawn last inside the Box, the warning sits on top of the card at the Box's top-left,
        // inset 16dp, over the gap made by warningOffset.
        text?.let {
            Warning(text, Modifier.padding(start = 16.dp))
        }
    }
}

/**
 * Maps a status to an uppercase, colored label. declined wins over any status, and a null status
 * or one not listed below falls to the blocked label.
 */
@Composable
fun TaskStatus(taskStatus: TaskStatus?, declined:Boolean) {
    // Alert is the starting color, and the declined and fallback branches keep it.
    var color = ThemeProvider.getColors().alert
    val statusLabel = if (declined) {
        R.string.task_status_declined
    } else {
        when (taskStatus) {
            TaskStatus.NEW -> {
                color = ThemeProvider.getColors().alert
                R.string.task_status_new_assignee
            }
            TaskStatus.TODO -> {
                color = ThemeProvider.getColors().alert
                R.string.task_status_to_do
            }
            TaskStatus.IN_PROGRESS -> {
                color = ThemeProvider.getColors().accent
                R.string.task_status_in_progress
            }
            TaskStatus.DONE -> {
                color = ThemeProvider.getColors().statusDone
                R.string.task_status_done_assignee
            }
            TaskStatus.ACCEPTED -> {
                color = ThemeProvider.getColors().statusAccepted
                R.string.task_status_accepted
            }
            else -> R.string.task_status_blocked
        }
    }

    // uppercase() without a locale argument follows invariant rules, so translated labels are
    // uppercased the same way on every device locale.
    Text(stringResource(statusLabel).uppercase(), Modifier, color = color, fontWeight = FontWeight.Medium, style = ThemeProvider.getTypography().caption)
}

/**
 * White caption on the theme's warning background with the small shape. The caller's modifier
 * comes first, so padding passed in lands outside the background, as TaskCard's 16dp start inset
 * does.
 */
@Composable
fun Warning(text:String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier.background(ThemeProvider.getColors().warningBackground, ThemeProvider.getShapes().small).padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.White,
        style = ThemeProvider.getTypography().caption
    )
}
