/*
 * Turns either a board task or a task item into four values: assignee name, avatar URL, time
 * estimate and due date. It then hands them to the TaskComponents composable in the inflated
 * compose view. Both overloads produce the same display; only the source fields differ.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewTaskComponentsContainerBinding
import app.board2.BoardTaskVM as BoardTaskVm
import app.ui.views.TaskComponents
import app.extensions.inflate2
import app.extensions.initView
import app.models.TaskItem

class TaskComponentsContainerView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs)
{
    val binding = ViewTaskComponentsContainerBinding::class.inflate2(LayoutInflater.from(context), this, true)

    fun setTaskComponents(item: BoardTaskVm) {

        // Only the first assignee is shown; an empty list gives null for both the name and the
        // avatar.
        val assignee = item.assignees.firstOrNull()

        setTaskComponentsCompose(
            assignee?.title,
            assignee?.avatar,
            item.timeEstimation,
            item.dueDate,
        )
    }

    fun setTaskComponents(item: TaskItem) {

        val assignee = item.assigneeModel
        val name = assignee?.fullName
        // The cropped variant of the avatar is used here, while the board overload passes its
        // avatar field as is.
        val avatar = assignee?.avatar?.cropped

        setTaskComponentsCompose(
            name,
            avatar,
            item.timeEstimate,
            item.dueDate
        )
    }

    /**
     * Both overloads end here.
     */
    private fun setTaskComponentsCompose(
        assigneeName: String?,
        assigneeAvatarUrl: String?,
        timeEstimate: Long?,
        dueDate: Long?
    ) {
        // Each call gives initView a new lambda, so the display always shows the values from the
        // latest overload call.
        binding.composeView.initView {
            TaskComponents(
                assigneeName = assigneeName,
                assigneeAvatar = assigneeAvatarUrl,
                estimation = timeEstimate,
                dueDate = dueDate,
            )
        }
    }
}
