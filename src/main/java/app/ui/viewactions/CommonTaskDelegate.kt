/*
 * Renders one task card for Compose task lists. TaskCardLayout picks a warning label from the
 * card's remarks and shifts the card down when a label is shown. It wraps the private TaskCard in
 * a Material Card, sends card taps to taskClickListener and sends star taps on to
 * likeClickListener. TaskCard places every element in a single ConstraintLayout through shared
 * references, so each element's position depends on which earlier elements were drawn. The
 * subtasks it lists depend on chipColor and on the taskId passed in.
 */
package app.ui.viewactions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import app.models.CardRemark
import app.models.TaskItem
import app.color.ChipColor
import app.tasks.TasksScreen
import app.theme.ThemeProvider
import app.extensions.clickableRipple
import app.ui.views.CardTaskStatus
import app.ui.views.EpicStatus
import app.ui.views.SubtasksComponents
import app.ui.views.TaskComponents
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.ui.views.TasksSwitcherBlockView
import net.obvolia.android.R

/** A task card's id, as the card's click callbacks hand it on. */
typealias TaskId = Long

/** Whether the card is liked after the tap, as the like callback hands it on. */
typealias Liked = Boolean

/**
 * Draws the warning label pinned to the top-start corner of the enclosing ConstraintLayout, as
 * white text on the theme's warning background with 4dp rounded corners. The 16dp start padding
 * comes before the background, so it moves the label inward instead of widening the coloured area.
 */
@Composable
private fun ConstraintLayoutScope.ShowWarning(
    warningRef: ConstrainedLayoutReference,
    text: String,
){
    Text(
        text = text,
        modifier = Modifier
        .constrainAs(warningRef)
        {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
        .padding(start = 16.dp)
        .background(
            color = ThemeProvider.getColors().warningBackground ,
            shape = RoundedCornerShape(4.dp)
        ).padding(
            horizontal = 8.dp ,
            vertical = 6.dp
        ),
        color = Color.White,
        style = ThemeProvider.getTypography().bodyMedium
    )
}

/**
 * Lays out the body of one card. taskId is compared with each subtask's assignee to choose the
 * listed subtasks, and a taskId of 0 hides that list. onLikeClick receives the card id and the
 * requested like state.
 */
@Composable
private fun TaskCard(
    modifier: Modifier = Modifier ,
    card: TaskItem ,
    taskId: Long,
    chipColor: ChipColor? = null,
    onLikeClick: (TaskId , Liked) -> Unit,
) {

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Here we define references to the UI elements.
        val (
            holderRef, starRef,
            imageRef, recurrentRef,
            titleRef, statusRef,
            epicRef, avatarRef,
            subtasksRef
        ) = createRefs()

        // Shows the holder name, or the private-holder string when taskHolder is null. The border
        // and background are drawn after the 30dp end padding, so that gap lies outside the chip,
        // toward the star on the same row.
        Text(
            text = "${card.taskHolder ?: stringResource(R.string.dialog_tasks_dashboard_private_holder)}",
            color = ThemeProvider.getColors().textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeProvider.getTypography().bodyMedium,
            modifier = Modifier
                .constrainAs(holderRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    width = Dimension.preferredWrapContent
                }
                .padding(end = 30.dp)
                .border(1.dp, ThemeProvider.getColors().textPrimary, RoundedCornerShape(12.dp))
                .background(ThemeProvider.getColors().surface, RoundedCornerShape(20))
                .padding(horizontal = 8.dp , vertical = 4.dp),
        )

        // A filled star marks a liked card and an empty star an unliked one.
        val resource = if (card.isLiked) R.drawable.ic_star_24dp
        else R.drawable.ic_star_empty_24dp
        Icon(
            painter = painterResource(
                id = resource
            ) ,
            contentDescription = "" ,
            modifier = Modifier
                .constrainAs(starRef) {
                    // Linking both the top and the bottom to the holder chip centres the star
                    // vertically on that chip's row.
                    bottom.linkTo(holderRef.bottom)
                    end.linkTo(parent.end)
                    top.linkTo(holderRef.top)
                }
                .wrapContentWidth()
                .clickable {
                    // Sends the negated like state, which is the state the user asked for. The
                    // star changes only when a card with an updated isLiked is passed in again.
                    onLikeClick(card.id, !card.isLiked)
                },
        )


        // Without a preview URL the image is still composed, but with zero height and zero top
        // padding. The title, which hangs from imageRef.bottom, then sits directly under the
        // holder chip.
        val imageHeight = if (card.previewUrl != null) 136.dp else 0.dp
        val imageTopPadding = if (card.previewUrl != null) 4.dp else 0.dp
        AsyncImage(
            model = card.previewUrl ,
            contentDescription = "back image" ,
            modifier = Modifier
                .constrainAs(imageRef) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(holderRef.bottom)
                }
                .padding(top = imageTopPadding)
                .height(imageHeight),
            contentScale = ContentScale.Crop , // the proportion is maintained, the frame is filled.
        )


        // The recurrence icon appears only when repeats is neither null nor empty. The same flag
        // moves the title's start anchor to the icon and adds 4dp of start padding.
        val hasRepeats = !card.repeats.isNullOrEmpty()
        if (hasRepeats) {
            Icon(
                painter = painterResource(id = R.drawable.ic_recurrent_28dp) ,
                contentDescription = "recurrent",
                modifier = Modifier
                    .constrainAs(recurrentRef) {
                        // Linking both top and bottom to the title centres the icon vertically on
                        // the title block.
                        bottom.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                        top.linkTo(titleRef.top)
                    }
                    .padding(top = 2.dp) ,
                tint = ThemeProvider.getColors().accent
            )
        }


        // fillToConstraints stretches the title between its start anchor and the parent's end.
        // Long titles wrap to at most five lines and then end with an ellipsis.
        Text(
            text = card.title ,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
            style = ThemeProvider.getTypography().caption,
            modifier = Modifier.constrainAs(titleRef) {
                end.linkTo(parent.end)
                start.linkTo(if (hasRepeats) recurrentRef.end else parent.start)
                top.linkTo(imageRef.bottom)
                width = Dimension.fillToConstraints
            }
                .padding(start = if (hasRepeats) 4.dp else 0.dp, top = 6.dp, bottom = 6.dp)
        )


        // Only TASK cards show the status chip. The epic indicator, assignee row and subtask list
        // still link to statusRef whether or not the chip is drawn.
        val isTask = card.cardType == CardType.TASK
        if (isTask) {
            CardTaskStatus(
                modifier = Modifier
                    .constrainAs(statusRef) {
                        start.linkTo(parent.start)
                        top.linkTo(titleRef.bottom)
                    }
                    .padding(top = 4.dp),
                status = card.taskStatus,
                isDeclined = card.taskBlocked,
            )
        }

        // Progress is shown only for in-progress cards with at least one subtask. For example, 2
        // of 5 subtasks marked COMPLETED gives done = 2 and total = 5.
        if (card.taskStatus == TaskStatus.IN_PROGRESS && !card.subtasks.isNullOrEmpty()) {

            val subtasks = card.subtasks.orEmpty()
            val totalSubtasks = subtasks.size
            val completedSubtasks = subtasks.count {
                it.subtask.status == SubtaskStatus.COMPLETED
            }
            // Inside the outer check the list is non-empty and the status is IN_PROGRESS, so this
            // test passes every time it is reached. That includes the case where every subtask is
            // completed, such as 5 of 5.
            if ((completedSubtasks != totalSubtasks
                        || (subtasks.isNotEmpty() && completedSubtasks == totalSubtasks))
                && card.taskStatus != TaskStatus.ACCEPTED
            ) {
                EpicStatus(
                    done = completedSubtasks,
                    total = totalSubtasks,
                    modifier = Modifier
                        .constrainAs(epicRef) {
                            // For tasks the bottom aligns with the status chip, and for other card
                            // types with the title. Start and top always follow statusRef.
                            bottom.linkTo((if (isTask) statusRef else titleRef).bottom)
                            end.linkTo(parent.end)
                            start.linkTo(statusRef.end)
                            top.linkTo(statusRef.top)
                            width = Dimension.fillToConstraints
                        }
                        .padding(start = 12.dp,top=12.dp)
                )
            }
        }

        // The assignee row is drawn only when assigneeModel is present. hasAssignee also decides
        // whether the subtask list hangs below this row or below the status chip.
        val hasAssignee = card.assigneeModel != null
        card.assigneeModel?.let { model ->
            TaskComponents(
                assigneeName = model.fullName,
                modifier = Modifier
                    .constrainAs(avatarRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(statusRef.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 12.dp),
                assigneeAvatar = model.avatar?.cropped,
                estimation = card.timeEstimate ,
                dueDate = card.dueDate,
            )
        }

        // Each branch keeps only subtasks whose assignee equals taskId. LightRedColor and the
        // default case drop ACCEPTED subtasks, and GreenLightColor keeps only COMPLETED ones.
        // LightYellowAltColor keeps COMPLETED on an accepted task and ACCEPTED or COMPLETED
        // otherwise, while BlueTightColor keeps every status. The result is null when
        // card.subtasks is null.
        val filteredSubtasks = when (chipColor) {
            ChipColor.LightRedColor -> card.subtasks?.filter {
                it.subtask.status != SubtaskStatus.ACCEPTED && it.subtask.assignee == taskId
            }
            ChipColor.LightYellowAltColor -> if (card.taskStatus == TaskStatus.ACCEPTED) {
                card.subtasks?.filter {
                    it.subtask.status == SubtaskStatus.COMPLETED && it.subtask.assignee == taskId
                }
            } else {
                card.subtasks?.filter {
                    listOf(SubtaskStatus.ACCEPTED, SubtaskStatus.COMPLETED).contains(it.subtask.status) &&
                            it.subtask.assignee == taskId
                }
            }
            ChipColor.GreenLightColor -> card.subtasks?.filter {
                it.subtask.status == SubtaskStatus.COMPLETED && it.subtask.assignee == taskId
            }
            ChipColor.BlueTightColor -> card.subtasks?.filter {
                it.subtask.assignee == taskId
            }
            else -> card.subtasks?.filter {
                it.subtask.status != SubtaskStatus.ACCEPTED && it.subtask.assignee == taskId
            }
        }
        // The list is skipped when filtering leaves it null or empty, and whenever taskId is 0.
        if (!filteredSubtasks.isNullOrEmpty() && taskId != 0L) {
            SubtasksComponents(
                subtasks = filteredSubtasks,
                modifier = Modifier
                    .constrainAs(subtasksRef) {
                        // The list is anchored below the assignee row when that row exists, and
                        // below the status chip otherwise.
                        top.linkTo((if (hasAssignee) avatarRef else statusRef).bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 12.dp)
            )
        }
    }
}

/**
 * taskClickListener receives the card id when the whole card is tapped. compact trims the outer
 * vertical padding from 10dp top and 0dp bottom to 5dp top and 5dp bottom.
 */
@Composable
fun TaskCardLayout(card: TaskItem , taskId: Long , chipColor: ChipColor? = null,
                   taskClickListener: (TaskId) -> Unit,
                   likeClickListener: (TaskId , Liked) -> Unit,
                   compact: Boolean = false,
                   ){


    // The remembered state is overwritten with the incoming card on every recomposition, so
    // current always holds the latest card argument.
    val state = remember { mutableStateOf(card) }
    state.value = card
    val current = state.value
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp,
                top = if(!compact) 10.dp else 5.dp, end = 10.dp , bottom = if(!compact) 0.dp else 5.dp)
    ) {
        // Only the second and third of these five references are attached to children below.
        val (_, warningRef, cardRef, _, _) = createRefs()

        // Status colour for the current screen; an unknown switcher items type is rejected
        val statusColorRes = when (val screen = current.screen) {
            is TasksScreen.StatusBoard -> current.taskStatus.colorRes
            is TasksScreen.Switcher -> when (screen.itemsType) {
                // The STATUS tab uses the task status colour, while SCHEDULE uses none.
                TasksSwitcherBlockView.SwitcherTab.STATUS -> current.taskStatus.colorRes
                TasksSwitcherBlockView.SwitcherTab.SCHEDULE -> null
                else -> throw IllegalArgumentException("Unsupported items type")
            }
            is TasksScreen.StatusList -> current.taskStatus.colorRes
            else -> null
        }

        // With more than one remark the label shows the total, for example 3 remarks gives the
        // count string filled with 3. A single remark maps to its own string. With no remarks, or
        // a remark not listed, the result is null and no label is drawn.
        val warningText = if (current.remarks.size > 1) {
            stringResource(R.string.card_remarks_total_count, current.remarks.size)
        } else {
            when (current.remarks.firstOrNull()) {
                CardRemark.NotAcceptedTask -> stringResource(R.string.card_remarks_not_accepted_task)
                CardRemark.NoDueDateTask -> stringResource(R.string.card_remarks_no_due_date_task)
                CardRemark.NoTimeEstimationTask -> stringResource(R.string.card_remarks_no_time_estimation_task)
                CardRemark.OverdueTask -> stringResource(R.string.card_remarks_overdue_task)
                CardRemark.NeedReviewTask -> stringResource(R.string.card_remarks_need_review_task)
                CardRemark.NotAcceptedSubtask -> stringResource(R.string.card_remarks_not_accepted_subtask)
                CardRemark.NoDueDateSubtask -> stringResource(R.string.card_remarks_no_due_date_subtask)
                CardRemark.NoTimeEstimationSubtask -> stringResource(R.string.card_remarks_no_time_estimation_subtask)
                CardRemark.OverdueSubtask -> stringResource(R.string.card_remarks_overdue_subtask)
                CardRemark.NeedReviewSubtask -> stringResource(R.string.card_remarks_need_review_subtask)
                else -> null
            }
        }

        // The 12dp offset appears only when a label is shown. It is applied outside the Card and
        // again inside it to TaskCard. The label, pinned at the parent's top, therefore overlaps
        // the card's upper edge, and the content moves down to clear it.
        val topPadding = (if (warningText != null) 12 else 0).dp
        Card (
            modifier = Modifier
                .constrainAs(cardRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                }
                .padding(top = topPadding)
                .clickableRipple(onClick = { taskClickListener(current.id) }),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeProvider.getColors().surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            TaskCard(
                modifier = Modifier.padding(top = topPadding),
                card = current,
                taskId = taskId,
                chipColor = chipColor,
                onLikeClick = likeClickListener,
            )
        }

        // The label is composed after the Card, so it is drawn on top of the card's upper edge
        // instead of beneath it.
        warningText?.let{
            ShowWarning(
                warningRef = warningRef,
                text = it
            )
        }
    }
}
