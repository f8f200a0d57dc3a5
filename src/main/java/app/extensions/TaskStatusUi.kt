/*
 * Turns a task's status into the look of a status plank and a dashboard step. bindStatusPlank
 * chooses an icon, a background color and a message and hands each to a callback. The blocked flag
 * switches to a red set with a block icon. Labels come from statusLabelRes, which varies by the
 * viewer's role, unless customTitle supplies a non-default board column title. toStepState maps
 * each status to its dashboard step.
 */
package app.extensions

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.ui.views.DashboardStepView
import net.obvolia.android.R
import java.util.Locale
import net.obvolia.android.R as AztecR

/**
 * Callbacks fire in a fixed order: icon, then background, then the uppercased message last. In
 * every branch the statusView text color is set to white. Its text is not set here; the message
 * only goes to plankMessageListener.
 */
fun bindStatusPlank(
    status: TaskStatus,
    statusView: TextView,
    isBlocked: Boolean,
    role: CardModel.Role,
    customColumn: BoardColumnModel?,
    plankIconListener: (Int) -> Unit,
    plankBackgroundListener: (Int) -> Unit,
    plankMessageListener: (String) -> Unit
) {
    // For NEW, the custom column title is ignored and the role-based label is always used. The
    // other statuses prefer customTitle and fall back to statusLabelRes. The background is the
    // status's own colorRes.
    fun text() = when (status) {
        TaskStatus.NEW -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_dashboard_inbox_24dp)
            plankBackgroundListener.invoke(status.colorRes)
            statusView.context.getString(
                R.string.status_warning_message,
                statusView.context.getText(statusLabelRes(status, role))
            )
        }

        TaskStatus.TODO -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_dashboard_todo_24dp)
            plankBackgroundListener.invoke(status.colorRes)
            statusView.context.getString(
                R.string.status_warning_message,
                customTitle(customColumn) ?: statusView.context.getText(statusLabelRes(status, role))
            )
        }

        TaskStatus.IN_PROGRESS -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_dashboard_in_progress_24dp)
            plankBackgroundListener.invoke(status.colorRes)
            statusView.context.getString(
                R.string.status_warning_message,
                customTitle(customColumn) ?: statusView.context.getText(statusLabelRes(status, role))
            )
        }

        TaskStatus.DONE -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_dashboard_on_review_24dp)
            plankBackgroundListener.invoke(status.colorRes)
            statusView.context.getString(
                R.string.status_warning_message,
                customTitle(customColumn) ?: statusView.context.getText(statusLabelRes(status, role))
            )
        }

        TaskStatus.ACCEPTED -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_dashboard_done_24dp)
            plankBackgroundListener.invoke(status.colorRes)
            statusView.context.getString(
                R.string.status_warning_message,
                customTitle(customColumn) ?: statusView.context.getText(statusLabelRes(status, role))
            )
        }
    }

    fun blocked() = when (status) {
        TaskStatus.NEW -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_block_24dp)
            plankBackgroundListener.invoke(R.color.appRed)
            statusView.context.getString(R.string.task_status_declined)
        }
        TaskStatus.TODO -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_block_24dp)
            plankBackgroundListener.invoke(R.color.appRed)
            statusView.context.getString(R.string.task_status_blocked)
        }
        TaskStatus.IN_PROGRESS -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_block_24dp)
            plankBackgroundListener.invoke(R.color.appRed)
            statusView.context.getString(R.string.task_status_blocked)
        }
        TaskStatus.DONE -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_block_24dp)
            plankBackgroundListener.invoke(R.color.appRed)
            statusView.context.getString(R.string.task_status_rejected)
        }
        TaskStatus.ACCEPTED -> {
            statusView.setTextColor(ContextCompat.getColor(statusView.context, AztecR.color.white))
            plankIconListener.invoke(R.drawable.ic_block_24dp)
            plankBackgroundListener.invoke(R.color.appRed)
            statusView.context.getString(R.string.task_status_blocked)
        }
    }

    val resultText = if (isBlocked) {
        blocked()
    } else {
        text()
    }

    // Uppercasing follows the device's default locale rules; under a Turkish locale, for example,
    // i becomes dotted İ.
    plankMessageListener(resultText.uppercase(Locale.getDefault()))
}


/**
 * Returns the title only for a non-null, non-default column. A null result in either other case
 * tells callers to use the standard label.
 */
fun customTitle(customColumn: BoardColumnModel?): String? {
    return if (customColumn == null) null
    else if (customColumn.isDefault) null else customColumn.title
}

/**
 * The when covers every TaskStatus, so adding a status forces a new branch here. The names shift
 * by one at the end: DONE maps to ON_REVIEW and ACCEPTED to DONE.
 */
internal fun toStepState(status: TaskStatus): DashboardStepView.Step {
    return when(status) {
        TaskStatus.NEW ->DashboardStepView.Step.NEW
        TaskStatus.TODO -> DashboardStepView.Step.TODO
        TaskStatus.IN_PROGRESS -> DashboardStepView.Step.IN_PROGRESS
        TaskStatus.DONE -> DashboardStepView.Step.ON_REVIEW
        TaskStatus.ACCEPTED -> DashboardStepView.Step.DONE
    }
}

/**
 * This extension and the top-level toStepState both take one TaskStatus. The distinct JVM name
 * keeps their compiled signatures from clashing.
 */
@JvmName("stepStateOf")
internal fun TaskStatus.toStepState(): DashboardStepView.Step = toStepState(this)

/**
 * Role matters only for NEW and DONE. NEW seen by ASSIGNEE gives the assignee string, and seen by
 * any other role the author one. DONE seen by AUTHOR gives the author string, and seen by any
 * other role the assignee one.
 */
@StringRes
fun statusLabelRes(status: TaskStatus, role: CardModel.Role) = when (status) {
    TaskStatus.NEW ->
        if (role == CardModel.Role.ASSIGNEE) R.string.task_status_new_assignee
        else R.string.task_status_new_author

    TaskStatus.TODO -> R.string.board_column_status_to_do
    TaskStatus.IN_PROGRESS -> R.string.board_column_status_in_progress
    TaskStatus.DONE ->
        if (role == CardModel.Role.AUTHOR) R.string.task_status_done_author
        else R.string.task_status_done_assignee

    TaskStatus.ACCEPTED -> R.string.task_status_accepted
}
