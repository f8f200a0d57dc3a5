package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewTaskStatusViewBinding
import com.obvolia.android.models.db.TaskStatus
import app.ui.views.CardTaskStatus
import app.extensions.inflate2
import app.extensions.initView

class TaskStatusView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewTaskStatusViewBinding::class.inflate2(LayoutInflater.from(context), this, true)

    fun setInProgress() {
        setStatus(TaskStatus.IN_PROGRESS, isBlocked = false)
    }

    fun setStatus(status: TaskStatus?, isBlocked: Boolean) {
        // A card without a task (a discussion) has no status to show.
        if (status == null) return reset()
        // The composable is given isExpanded true for every status.
        binding.composeView.initView {
            CardTaskStatus(
                status = status,
                isDeclined = isBlocked,
                isExpanded = true
            )
        }
    }

    /** Shows no status, as on a blocked task's greyed track. */
    fun reset() {
        binding.composeView.initView {}
    }
}
