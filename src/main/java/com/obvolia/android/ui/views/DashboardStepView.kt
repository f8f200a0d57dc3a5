/*
 * Shows one dashboard stage as an icon, a label and a count badge, and turns a click on it into a
 * selection action. The icon and label come first from XML attributes. setStep then swaps the
 * label for a badge showing the task count and binds a click on the overlay to an action naming
 * the stage and the role. That action is pushed into the relay passed to setStep, so clicks do
 * nothing when no relay was given.
 */
package com.obvolia.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.DashboardStepBinding
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardModel.Role.ASSIGNEE
import com.obvolia.android.models.db.CardModel.Role.AUTHOR
import com.obvolia.android.ui.dashboard.DashboardView
import com.jakewharton.rxrelay2.PublishRelay
import app.extensions.inflateBinding
import app.extensions.setBackgroundTint
import app.extensions.setImageTint
import app.extensions.setTextColorRes
import net.obvolia.android.R
import net.obvolia.android.R.styleable as StyleableIds
import app.dashboard.tasks.DashboardTasks

// The steps view hands its relay on to its tiles: on a card it carries ICardDetailView.Action,
// on the dashboard DashboardView.Action.
internal typealias ViewActions = PublishRelay<Any>

/**
 * Lint's resource-recycling check is silenced for the class; the TypedArray read in init is
 * recycled at the end of its run block.
 */
@SuppressLint("Recycle")
class DashboardStepView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    private val binding = inflateBinding(DashboardStepBinding::class, LayoutInflater.from(context), this, true)

    init {
        // Index 0 is read as the icon and index 1 as the label; a missing attribute yields 0.
        context.obtainStyledAttributes(attrs, StyleableIds.DashboardStepView).run {
            setIconRes(getResourceId(0, 0))
            setLabelRes(getResourceId(1, 0))
            // Recycled only after both reads, since values cannot be read from a recycled
            // TypedArray.
            recycle()
        }
    }

    // Selects which task list a click opens; each value maps to one DashboardTasks type in the
    // emit methods below.
    enum class Step {
        NEW,
        TODO,
        IN_PROGRESS,
        ON_REVIEW,
        DONE
    }

    fun setIconRes(resId: Int) {
        binding.stepIcon.setImageResource(resId)
    }

    fun setLabelRes(labelId: Int) {
        // A zero id, as produced by a missing label attribute, leaves the current text unchanged
        // instead of failing the resource lookup.
        if (labelId != 0) binding.stepLabel.text = context.getText(labelId)
    }

    // The same colour resource tints the icon's background and the label text, while the icon
    // glyph takes the second colour, white by default. The label is hidden once setStep has run,
    // so its colour only shows before that.
    fun setColorStr(resId: Int, iconColorResId: Int = net.obvolia.android.R.color.white) {
        val icon = binding.stepIcon
        icon.setBackgroundTint(resId)
        icon.setImageTint(iconColorResId)

        binding.stepLabel.setTextColorRes(resId)
    }

    // Only the ASSIGNEE and AUTHOR roles are accepted. Any other role throws
    // IllegalArgumentException after the badge has already been shown and filled, and the old
    // click listener stays in place. A null relay gives a listener that does nothing.
    fun setStep(tasksCount: Int, viewActions: ViewActions?, step: Step, role: CardModel.Role) {
        binding.stepLabel.isVisible = false
        binding.stepBadge.isVisible = true
        binding.stepBadge.text = tasksCount.toString()
        binding.stepOverlay.isVisible = true

        // Only NEW for an assignee and ON_REVIEW for an author restyle the overlay and badge;
        // every other pair keeps the badge's current look and only gets a listener.
        val onClickListener = when (step) {
            Step.NEW -> when (role) {
                ASSIGNEE -> {
                    // Replaces whatever icon the XML attribute set.
                    setIconRes(R.drawable.ic_dashboard_inbox_24dp)
                    binding.stepOverlay.setBackgroundResource(R.drawable.background_ripple_rounded_4dp_border_grey)
                    // The badge is highlighted orange with white text only when tasks are waiting;
                    // with a count of 0 it becomes a grey "0" on a transparent background.
                    if (tasksCount > 0) {
                        binding.stepBadge.setBackgroundTint(R.color.appOrange)
                        binding.stepBadge.setTextColorRes(net.obvolia.android.R.color.white)
                    } else {
                        binding.stepBadge.setBackgroundTint(android.R.color.transparent)
                        binding.stepBadge.setTextColorRes(R.color.appGrey)
                    }
                    OnClickListener { emitNewAssignee(viewActions, it) }
                }
                AUTHOR -> OnClickListener { emitNewAuthor(viewActions, it) }
                else -> throw IllegalArgumentException("Dashboard mode is supported only for author/assignee")
            }
            Step.TODO -> when (role) {
                ASSIGNEE -> OnClickListener { emitTodoAssignee(viewActions, it) }
                AUTHOR -> OnClickListener { emitTodoAuthor(viewActions, it) }
                else -> throw IllegalArgumentException("Dashboard mode is supported only for author/assignee")
            }
            Step.IN_PROGRESS -> when (role) {
                ASSIGNEE -> OnClickListener { emitInProgressAssignee(viewActions, it) }
                AUTHOR -> OnClickListener { emitInProgressAuthor(viewActions, it) }
                else -> throw IllegalArgumentException("Dashboard mode is supported only for author/assignee")
            }
            Step.ON_REVIEW -> when (role) {
                ASSIGNEE -> OnClickListener { emitOnReviewAssignee(viewActions, it) }
                AUTHOR -> {
                    binding.stepOverlay.setBackgroundResource(R.drawable.background_ripple_rounded_4dp_border_grey)
                    // Same highlight rule as the assignee's NEW stage: 3 tasks give an orange
                    // badge, and 0 gives a grey one.
                    if (tasksCount > 0) {
                        binding.stepBadge.setBackgroundTint(R.color.appOrange)
                        binding.stepBadge.setTextColorRes(net.obvolia.android.R.color.white)
                    } else {
                        binding.stepBadge.setBackgroundTint(android.R.color.transparent)
                        binding.stepBadge.setTextColorRes(R.color.appGrey)
                    }
                    OnClickListener { emitOnReviewAuthor(viewActions, it) }
                }
                else -> throw IllegalArgumentException("Dashboard mode is supported only for author/assignee")
            }
            Step.DONE -> when (role) {
                ASSIGNEE -> OnClickListener { emitDoneAssignee(viewActions, it) }
                AUTHOR -> OnClickListener { emitDoneAuthor(viewActions, it) }
                else -> throw IllegalArgumentException("Dashboard mode is supported only for author/assignee")
            }
        }
        // Replaces any listener from an earlier setStep call, so only the latest relay, stage and
        // role are used.
        binding.stepOverlay.setOnClickListener(onClickListener)
    }

    // Each emit method wraps the DashboardTasks type for its stage, tagged with its role, in a
    // TaskSelected action and pushes it into the relay.
    private fun emitNewAssignee(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.NewTasks(role = ASSIGNEE)))
    }

    private fun emitNewAuthor(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.NewTasks(role = AUTHOR)))
    }

    private fun emitTodoAssignee(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.TodoTasks(role = ASSIGNEE)))
    }

    private fun emitTodoAuthor(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.TodoTasks(role = AUTHOR)))
    }

    private fun emitInProgressAssignee(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.InProgressTasks(role = ASSIGNEE)))
    }

    private fun emitInProgressAuthor(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.InProgressTasks(role = AUTHOR)))
    }

    private fun emitOnReviewAssignee(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.ReviewTasks(role = ASSIGNEE)))
    }

    // ON_REVIEW maps to ReviewTasks, the one stage whose task type name differs from the step
    // name.
    private fun emitOnReviewAuthor(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.ReviewTasks(role = AUTHOR)))
    }

    private fun emitDoneAssignee(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.DoneTasks(role = ASSIGNEE)))
    }

    private fun emitDoneAuthor(viewActions: ViewActions?, v: View?) {
        viewActions?.accept(DashboardView.Action.TaskSelected(DashboardTasks.DoneTasks(role = AUTHOR)))
    }
}
