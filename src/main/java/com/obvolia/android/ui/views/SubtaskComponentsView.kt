/*
 * Shows a list of subtasks by handing it to the SubtasksComponents composable inside this layout's
 * inflated compose view.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SubtaskComponentsBinding
import app.ui.views.SubtasksComponents
import com.obvolia.android.models.domain.SubtaskWithRelations as SubtaskVm
import app.extensions.inflate2
import app.extensions.initView

@Deprecated("")
class SubtaskComponentsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    val binding = SubtaskComponentsBinding::class.inflate2(LayoutInflater.from(context), this, true)

    /**
     * Each call passes a fresh lambda to initView, so the compose view shows only the subtasks
     * from the latest call.
     */
    fun setComponents(subtasks: List<SubtaskVm>, selectedUserId: Long) {
        binding.composeView.initView {
            SubtasksComponents(subtasks = subtasks)
        }
    }
}
