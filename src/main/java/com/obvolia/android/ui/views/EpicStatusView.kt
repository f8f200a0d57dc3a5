/*
 * Shows an epic card's subtask progress: setSubtasks filters by card type, subtask list and task
 * status, counts the completed subtasks and passes that count and the total to setProgress, which
 * renders them as Compose content. The layout is inflated in init, so the binding attaches to
 * views that already exist.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.initView
import app.ui.views.EpicStatus
import app.ui.binding.ViewEpicStatusBinding
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.SubtaskWithRelations
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import net.obvolia.android.R

class EpicStatusView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.view_epic_status, this)
    }

    // eager binding in the layout preview, lazy binding at runtime
    val binding: ViewEpicStatusBinding by run<by.kirich1409.viewbindingdelegate.ViewBindingProperty<ViewGroup, ViewEpicStatusBinding>> {
        val onViewDestroyed = emptyVbCallback<ViewEpicStatusBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty<ViewGroup, ViewEpicStatusBinding>(ViewEpicStatusBinding.bind(this))
        } else {
            LazyViewBindingProperty(onViewDestroyed) { viewGroup: ViewGroup -> ViewEpicStatusBinding.bind(viewGroup) }
        }
    }


    /**
     * Returns without changing the view for discussion cards and for null or empty lists, so any
     * progress shown earlier stays on screen.
     */
    fun setSubtasks(subtasks: List<SubtaskWithRelations>?, taskStatus: TaskStatus?, cardType: CardType) = with(binding) {
        if (cardType == CardType.DISCUSSION) return@with
        if (subtasks != null && subtasks.isNotEmpty()) {

            // Counts subtasks whose status is COMPLETED; two completed out of five gives 2.
            val completedSubtasks = subtasks.count { it.subtask.status == SubtaskStatus.COMPLETED }
            val everyTaskIsCompleted = subtasks.isNotEmpty()
            // No update is made for an ACCEPTED task; otherwise 2 completed of 5 is passed on as 2
            // and 5, and 5 of 5 is passed on as well.
            if ((completedSubtasks != subtasks.size || (everyTaskIsCompleted && completedSubtasks == subtasks.size)) && taskStatus != TaskStatus.ACCEPTED) {
                setProgress(completedSubtasks, subtasks.size)
            }
        }
    }

    /**
     * Replaces the Compose content on every call with EpicStatus, where done is progress and total
     * is size; setSubtasks uses it, and it can also be called directly.
     */
    fun setProgress(progress: Int, size: Int) = with(binding) {
        composeView.initView {
            EpicStatus(done = progress, total = size)
        }
    }
}
