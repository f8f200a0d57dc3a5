/*
 * Lays out a task's assignee, time estimate and due date as one horizontally centered column
 * inside a ConstraintLayout. The assignee icon, avatar and name chain downward from the parent
 * top. The due date and estimate chain upward from the parent bottom, and the name sits in the
 * space between them. Each icon is shown only when its value is non-null. The texts and the avatar
 * are composed unconditionally and act as anchors for the other items.
 */
package app.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import net.obvolia.android.R
import app.theme.ThemeProvider
import app.extensions.formatDuration
import app.extensions.getDueDateLabel

/**
 * When assigneeAvatar is null, the assignee icon is hidden. When estimation or dueDate is null,
 * its icon is hidden and its text is empty. A null dueDate also lets the estimate text drop to the
 * parent bottom.
 */
@Composable
fun TaskComponents(
    modifier: Modifier = Modifier,
    assigneeName: String?,
    assigneeAvatar: String?,
    estimation: Long?,
    dueDate: Long?
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (
            assigneeIcon,
            assigneeAvatarRef,
            assigneeNameRef,
            estimationIconRef,
            estimationTextRef,
            dueDateIconRef,
            dueDateTextRef
        ) = createRefs()

        // The avatar below still links to assigneeIcon.bottom whether or not this icon is
        // composed.
        if (assigneeAvatar != null) {
            Icon(
                painter = painterResource(R.drawable.ic_assignee_24dp),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(assigneeIcon, AssigneeIconConstraints.instance)
                    .size(14.dp),
                tint = ThemeProvider.colors.iconTint,
            )
        }

        // Always composed, even with a null model, and placed 6dp below the assignee icon; the
        // placeholder drawable fills the 15dp box while the image loads.
        AsyncImage(
            model = assigneeAvatar,
            contentDescription = "avatar",
            modifier = Modifier
                .constrainAs(assigneeAvatarRef) {
                    start.linkTo(parent.start)
                    top.linkTo(assigneeIcon.bottom, margin = 6.dp)
                    end.linkTo(parent.end)
                }
                .size(15.dp)
                .clip(RoundedCornerShape(2.dp)),
            placeholder = painterResource(R.drawable.ic_user_15dp),
        )

        // Linked at the top to the avatar and at the bottom to the estimate icon, so it is placed
        // between them. A null name renders as an empty string.
        Text(
            text = assigneeName ?: "",
            modifier = Modifier.constrainAs(assigneeNameRef) {
                start.linkTo(parent.start)
                top.linkTo(assigneeAvatarRef.bottom, margin = 6.dp)
                bottom.linkTo(estimationIconRef.top)
                end.linkTo(parent.end)
                // Makes the width span parent start to end, so a long name is cut to one
                // ellipsized line at the parent's width.
                width = Dimension.fillToConstraints
            },
            color = ThemeProvider.colors.infoText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeProvider.typography.infoTextStyle
        )

        if (estimation != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_estimation_18dp),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(estimationIconRef) {
                        // Matching start and end to the text centers the icon over it, and the
                        // bottom link with no margin puts it directly above.
                        end.linkTo(estimationTextRef.end)
                        start.linkTo(estimationTextRef.start)
                        bottom.linkTo(estimationTextRef.top)
                    }
                    .size(14.dp),
                tint = ThemeProvider.colors.iconTint
            )
        }

        // formatDuration runs only for a non-null estimation; orEmpty turns the null case into an
        // empty text.
        Text(
            text = estimation?.let { formatDuration(it, LocalContext.current) }.orEmpty(),
            modifier = Modifier
                .constrainAs(estimationTextRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // With a due date, the 20dp margin above the due-date text holds the 14dp
                    // due-date icon, leaving 20 - 14 = 6dp, the same gap used above the avatar and
                    // name.
                    if (dueDate == null) {
                        bottom.linkTo(parent.bottom)
                    } else {
                        bottom.linkTo(dueDateTextRef.top, margin = 20.dp)
                    }
                },
            color = ThemeProvider.colors.infoText,
            style = ThemeProvider.typography.infoTextStyle
        )

        if (dueDate != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_due_date_18dp),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(dueDateIconRef) {
                        end.linkTo(dueDateTextRef.end)
                        start.linkTo(dueDateTextRef.start)
                        bottom.linkTo(dueDateTextRef.top)
                    }
                    .size(14.dp),
                tint = ThemeProvider.colors.iconTint
            )
        }

        // Always composed and pinned to the parent bottom by the shared constraints, so the
        // estimate text has a target to link to when dueDate is set.
        Text(
            text = dueDate?.let { getDueDateLabel(it, LocalContext.current) }.orEmpty(),
            modifier = Modifier.constrainAs(dueDateTextRef, DueDateTextConstraints.instance),
            color = ThemeProvider.colors.infoText,
            style = ThemeProvider.typography.infoTextStyle
        )
    }
}
