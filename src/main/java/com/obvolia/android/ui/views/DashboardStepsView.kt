/*
 * Draws a five-column task status track with connecting strips, plus the action buttons under it,
 * in one of three modes read from the view's XML attributes. bindState is the entry point: in
 * dashboard mode it fills each column with counts and badges. Otherwise it colours the columns and
 * strips up to the task's current step, or shows a block icon, and then decides whether to call
 * bindStepActions. bindStepActions picks buttons, labels and click handlers from the step, the
 * watcher role and the blocked flag, and sends each choice to the caller's ViewActions as an
 * Action. Buttons keep their state between calls, so each branch hides or shows them itself.
 */
package com.obvolia.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.ui.binding.ViewDashboardStepsBinding
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.ui.card.detail.ICardDetailView.Action
import com.obvolia.android.ui.views.DashboardStepView.Step
import app.dashboard.tasks.DashboardStepsState
import app.extensions.dpToPx
import app.extensions.hideKeyboard
import app.extensions.setBackgroundTint
import app.extensions.setCompoundDrawablesTint
import app.extensions.showToolTip
import app.extensions.toStepState
import net.obvolia.android.R
import net.obvolia.android.R.styleable as StyleableIds
import app.presenter.TooltipType
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback

/**
 * The layout is inflated in the first init block, before anything reads binding. The second init
 * block depends on this, because setMode touches the lazy view lists, and those read binding.
 */
@SuppressLint("Recycle")
class DashboardStepsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    init {
        // This must run before the binding delegate is built. In edit mode the binding is created
        // eagerly from this view's children, which exist only after inflation.
        inflate(context, R.layout.view_dashboard_steps, this)
    }

    // In the layout editor the binding is created eagerly, otherwise on first access
    val binding: ViewDashboardStepsBinding by run<by.kirich1409.viewbindingdelegate.ViewBindingProperty<ViewGroup, ViewDashboardStepsBinding>> {
        val onViewDestroyed = emptyVbCallback<ViewDashboardStepsBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty(ViewDashboardStepsBinding.bind(this))
        } else {
            // Outside edit mode, bind runs on the view group handed to the delegate the first time
            // binding is read.
            LazyViewBindingProperty(onViewDestroyed) { viewGroup: ViewGroup -> ViewDashboardStepsBinding.bind(viewGroup) }
        }
    }

    /**
     * Only STATUS_IN lets bindStepActions change step buttons, and DASHBOARD switches bindState to
     * count display. The value is replaced from XML during init.
     */
    private var mode = Mode.STATUS_IN

    /**
     * The list order is column order. bindState indexes it with step.ordinal, so it must follow
     * Step's declaration order.
     */
    private val steps by lazy {
        listOf(binding.newTasks, binding.todo, binding.inProgress, binding.onReview, binding.done)
    }
    /**
     * There is one strip fewer than steps. bindState colours strips[i] together with steps[i + 1].
     */
    private val strips by lazy {
        listOf(binding.todoStrip, binding.inProgressStrip, binding.onReviewStrip, binding.doneStrip)
    }
    private val statusButtons by lazy {
        listOf(binding.previousStatus, binding.nextStatus)
    }
    private val acceptanceButtons by lazy {
        listOf(binding.decline, binding.delegate, binding.accept)
    }

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.DashboardStepsView).apply {
            // Reads styleable index 0, defaulting to 0 (STATUS_IN). The value indexes
            // Mode.values(), so anything outside 0..2 throws ArrayIndexOutOfBoundsException.
            setMode(Mode.values()[getInt(0, 0)])
            // Returns the TypedArray to the system pool, so it must not be read after this.
            recycle()
        }
    }

    private fun resetStepConstraints(step: Step) {
        val constraints = ConstraintSet()
        constraints.clone(binding.root)
        constraints.applyTo(binding.root)
    }

    private fun constrainPreviousStatus(step: Step) {
        val constraints = ConstraintSet()
        val w8 = context.dpToPx(8)
        // Cloning the root's current constraints keeps every connection this method does not touch
        // when applyTo runs.
        constraints.clone(binding.root)
        when (step) {
            Step.NEW -> Unit
            Step.TODO, Step.IN_PROGRESS -> {
                constraints.connect(R.id.previous_status, ConstraintSet.START, binding.root.id, ConstraintSet.START, w8)
                constraints.clear(R.id.previous_status, ConstraintSet.END)
                constraints.constrainWidth(R.id.previous_status, context.dpToPx(40))
            }
            Step.ON_REVIEW -> {
                constraints.connect(R.id.previous_status, ConstraintSet.START, binding.root.id, ConstraintSet.START, w8)
                constraints.connect(R.id.previous_status, ConstraintSet.END, binding.root.id, ConstraintSet.END, w8)
                // Width 0 means match constraints, so the button stretches between the start and
                // end margins.
                constraints.constrainWidth(R.id.previous_status, 0)
            }
            Step.DONE -> Unit
        }
        constraints.applyTo(binding.root)
    }

    private fun bindDecisionButtons(viewActions: ViewActions?) {
        statusButtons.forEach { it.isVisible = false }
        binding.decline.isVisible = true
        binding.decline.text = context.getText(R.string.task_status_move_decline)
        binding.accept.isVisible = true
        binding.accept.text = context.getText(R.string.task_status_move_accept)
        binding.decline.setOnClickListener { viewActions?.accept(Action.SetFlagAction(false)) }
        binding.accept.setOnClickListener {
            viewActions?.accept(Action.SetFlagAction(true))
            context.hideKeyboard()
        }
    }

    private fun bindStepActions(
        currentUserId: Long, cwr: CardWithRelations, step: Step, role: CardModel.Role,
        viewActions: ViewActions?, taskBlocked: Boolean,
    ) {
        // These two buttons are used only in the unassigned NEW case. They start hidden on every
        // call, including calls that return at the mode check.
        binding.declineShort.isVisible = false
        binding.accept2.isVisible = false
        // STATUS_OUT and DASHBOARD stop here, leaving the status, acceptance and unblock buttons
        // as they were.
        if (mode != Mode.STATUS_IN) return

        // True when the role is admin and the task has no assignee. The NEW and ON_REVIEW branches
        // test this before any role match.
        val unassigned = role.isAdmin && cwr.taskWithRelation?.task?.assignee.isNullOrEmpty()

        val clickTarget: Pair<View, View.OnClickListener>? = when {
            // A blocked task hides every status and acceptance button and can offer only the
            // unblock button. Its label and action depend on step and role.
            taskBlocked -> {
                statusButtons.forEach { it.isVisible = false }
                acceptanceButtons.forEach { it.isVisible = false }
                // Step has exactly five values, since the unblocked when below lists them without
                // else. Here DONE falls to else and returns without touching unblock or any
                // listener.
                when (step) {
                    Step.NEW -> when (role) {
                        // GUEST hides unblock explicitly. Roles not listed, such as
                        // PENDING_ASSIGNEE, yield null and leave unblock as it was.
                        CardModel.Role.ADMIN, CardModel.Role.AUTHOR_ADMIN, CardModel.Role.AUTHOR,
                        CardModel.Role.EXECUTING_AUTHOR, CardModel.Role.AUTHOR_MEMBER,
                        CardModel.Role.ASSIGNEE, CardModel.Role.MEMBER -> {
                            binding.unblock.isVisible = true
                            binding.unblock.text = context.getText(R.string.task_status_move_unblock_declined)
                            binding.unblock to View.OnClickListener {
                                viewActions?.accept(Action.Unblock)
                                context.hideKeyboard()
                            }
                        }
                        CardModel.Role.GUEST -> {
                            binding.unblock.isVisible = false
                            null
                        }
                        else -> null
                    }
                    Step.TODO, Step.IN_PROGRESS -> when (role) {
                        CardModel.Role.ADMIN, CardModel.Role.AUTHOR_ADMIN, CardModel.Role.AUTHOR,
                        CardModel.Role.EXECUTING_AUTHOR, CardModel.Role.AUTHOR_MEMBER,
                        CardModel.Role.ASSIGNEE, CardModel.Role.MEMBER -> {
                            binding.unblock.isVisible = true
                            binding.unblock.text = context.getText(R.string.task_status_move_unblock)
                            binding.unblock to View.OnClickListener {
                                viewActions?.accept(Action.Unblock)
                                context.hideKeyboard()
                            }
                        }
                        CardModel.Role.GUEST -> {
                            binding.unblock.isVisible = false
                            null
                        }
                        else -> null
                    }
                    // On review, EXECUTING_AUTHOR and ASSIGNEE get a back-in-progress action
                    // instead of unblock. The other listed roles unblock with the rejected label.
                    Step.ON_REVIEW -> when (role) {
                        CardModel.Role.ADMIN, CardModel.Role.AUTHOR_ADMIN, CardModel.Role.AUTHOR,
                        CardModel.Role.AUTHOR_MEMBER, CardModel.Role.MEMBER -> {
                            binding.unblock.isVisible = true
                            binding.unblock.text = context.getText(R.string.task_status_move_unblock_rejected)
                            binding.unblock to View.OnClickListener {
                                viewActions?.accept(Action.Unblock)
                                context.hideKeyboard()
                            }
                        }
                        CardModel.Role.EXECUTING_AUTHOR, CardModel.Role.ASSIGNEE -> {
                            binding.unblock.isVisible = true
                            binding.unblock.text = context.getText(R.string.task_status_move_back_in_progress)
                            binding.unblock to View.OnClickListener {
                                viewActions?.accept(Action.BackInProgress)
                                context.hideKeyboard()
                            }
                        }
                        CardModel.Role.GUEST -> {
                            binding.unblock.isVisible = false
                            null
                        }
                        else -> null
                    }
                    else -> return
                }
            }
            else -> {
                // Unblock is hidden for every unblocked step before the step and role handling.
                binding.unblock.isVisible = false
                when (step) {
                    Step.NEW -> {
                        statusButtons.forEach { it.isVisible = false }
                        when {
                            // Because this is checked first, an admin role on a task without an
                            // assignee gets decline and accept-to-group, whatever its exact role.
                            // accept2 sends AddSubtask with the task's due date, which can be
                            // null.
                            unassigned -> {
                                binding.declineShort.isVisible = true
                                binding.accept2.isVisible = true
                                binding.accept2.text = context.getText(R.string.task_status_move_accept_to_group)
                                binding.declineShort.setOnClickListener { viewActions?.accept(Action.Decline) }
                                binding.accept2.setOnClickListener {
                                    viewActions?.accept(Action.AddSubtask(cwr.task?.dueDate))
                                    context.hideKeyboard()
                                }
                                null
                            }
                            // AUTHOR_ADMIN gets decline and accept only when the card has no group
                            // members. Otherwise it yields null.
                            role == CardModel.Role.AUTHOR_ADMIN -> {
                                if (cwr.groupMembers.isEmpty()) {
                                    binding.decline.isVisible = true
                                    binding.decline.text = context.getText(R.string.task_status_move_decline)
                                    binding.accept.isVisible = true
                                    binding.accept.text = context.getText(R.string.task_status_move_accept)
                                    binding.decline.setOnClickListener { viewActions?.accept(Action.Decline) }
                                    binding.accept to View.OnClickListener {
                                        viewActions?.accept(Action.Accept)
                                        context.hideKeyboard()
                                    }
                                } else null
                            }
                            // AUTHOR and GUEST get no action on a new task.
                            role == CardModel.Role.AUTHOR || role == CardModel.Role.GUEST -> {
                                acceptanceButtons.forEach { it.isVisible = false }
                                null
                            }
                            role == CardModel.Role.EXECUTING_AUTHOR || role == CardModel.Role.ASSIGNEE ||
                                role == CardModel.Role.PENDING_ASSIGNEE -> {
                                binding.decline.isVisible = true
                                binding.decline.text = context.getText(R.string.task_status_move_decline)
                                binding.accept.isVisible = true
                                binding.accept.text = context.getText(R.string.task_status_move_accept)
                                binding.decline.setOnClickListener { viewActions?.accept(Action.Decline) }
                                binding.accept to View.OnClickListener {
                                    viewActions?.accept(Action.Accept)
                                    context.hideKeyboard()
                                }
                            }
                            else -> null
                        }
                    }
                    // Executors end up with only the next button visible. previousStatus is shown
                    // with the group, then hidden again and given empty text, with its listener
                    // still set.
                    Step.TODO -> {
                        acceptanceButtons.forEach { it.isVisible = false }
                        when (role) {
                            CardModel.Role.EXECUTING_AUTHOR, CardModel.Role.ASSIGNEE -> {
                                statusButtons.forEach { it.isVisible = true }
                                constrainPreviousStatus(step)
                                // Only nextStatus follows this check here. When the check is
                                // false, the pair is still installed on the hidden button.
                                val hasDue = cwr.isCompletedOrNotAssignee(currentUserId)
                                binding.nextStatus.isVisible = hasDue
                                binding.previousStatus.isVisible = false
                                binding.previousStatus.text = ""
                                binding.previousStatus.setOnClickListener {
                                    viewActions?.accept(Action.PreviousStatus)
                                    context.hideKeyboard()
                                }
                                binding.nextStatus.text = context.getText(R.string.task_status_move_start)
                                binding.nextStatus.setCompoundDrawablesTint(net.obvolia.android.R.color.white)
                                binding.nextStatus to View.OnClickListener {
                                    viewActions?.accept(Action.NextStatus)
                                    context.hideKeyboard()
                                }
                            }
                            CardModel.Role.PENDING_ASSIGNEE -> {
                                bindDecisionButtons(viewActions)
                                null
                            }
                            else -> { statusButtons.forEach { it.isVisible = false }; null }
                        }
                    }
                    // In progress, both status buttons follow the same check. Previous keeps empty
                    // text, and next gets the finish label.
                    Step.IN_PROGRESS -> {
                        acceptanceButtons.forEach { it.isVisible = false }
                        when (role) {
                            CardModel.Role.EXECUTING_AUTHOR, CardModel.Role.ASSIGNEE -> {
                                statusButtons.forEach { it.isVisible = true }
                                constrainPreviousStatus(step)
                                val hasDue = cwr.isCompletedOrNotAssignee(currentUserId)
                                binding.previousStatus.isVisible = hasDue
                                binding.nextStatus.isVisible = hasDue
                                binding.previousStatus.text = ""
                                binding.previousStatus.setOnClickListener {
                                    viewActions?.accept(Action.PreviousStatus)
                                    context.hideKeyboard()
                                }
                                binding.nextStatus.text = context.getText(R.string.task_status_move_finish)
                                binding.nextStatus.setCompoundDrawablesTint(net.obvolia.android.R.color.white)
                                binding.nextStatus to View.OnClickListener {
                                    viewActions?.accept(Action.NextStatus)
                                    context.hideKeyboard()
                                }
                            }
                            CardModel.Role.PENDING_ASSIGNEE -> {
                                bindDecisionButtons(viewActions)
                                null
                            }
                            else -> { statusButtons.forEach { it.isVisible = false }; null }
                        }
                    }
                    // On review, an admin without an assignee is handled first, then author roles
                    // get reject and approve. ASSIGNEE gets a full-width back-in-progress button.
                    Step.ON_REVIEW -> {
                        statusButtons.forEach { it.isVisible = false }
                        when {
                            unassigned -> {
                                binding.decline.isVisible = true
                                binding.accept.isVisible = true
                                binding.decline.text = context.getText(R.string.task_status_move_reject)
                                binding.accept.text = context.getText(R.string.task_status_move_approve)
                                binding.decline.setOnClickListener { viewActions?.accept(Action.Reject) }
                                binding.accept.setOnClickListener {
                                    viewActions?.accept(Action.Approve)
                                    context.hideKeyboard()
                                }
                                null
                            }
                            // Delegate is shown with the group and then hidden, leaving only
                            // reject and approve.
                            role == CardModel.Role.AUTHOR_ADMIN || role == CardModel.Role.AUTHOR ||
                                role == CardModel.Role.EXECUTING_AUTHOR || role == CardModel.Role.AUTHOR_MEMBER -> {
                                acceptanceButtons.forEach { it.isVisible = true }
                                binding.delegate.isVisible = false
                                binding.decline.text = context.getText(R.string.task_status_move_reject)
                                binding.accept.text = context.getText(R.string.task_status_move_approve)
                                binding.decline.setOnClickListener { viewActions?.accept(Action.Reject) }
                                binding.accept to View.OnClickListener {
                                    viewActions?.accept(Action.Approve)
                                    context.hideKeyboard()
                                }
                            }
                            role == CardModel.Role.ASSIGNEE -> {
                                acceptanceButtons.forEach { it.isVisible = false }
                                binding.previousStatus.isVisible = true
                                // For ON_REVIEW, constrainPreviousStatus stretches the button
                                // across the width with 8dp margins.
                                constrainPreviousStatus(step)
                                binding.previousStatus.text = context.getText(R.string.task_status_move_back_in_progress)
                                binding.previousStatus to View.OnClickListener {
                                    viewActions?.accept(Action.PreviousStatus)
                                    context.hideKeyboard()
                                }
                            }
                            role == CardModel.Role.GUEST -> { acceptanceButtons.forEach { it.isVisible = false }; null }
                            role == CardModel.Role.PENDING_ASSIGNEE -> {
                                bindDecisionButtons(viewActions)
                                null
                            }
                            else -> null
                        }
                    }
                    // Done hides status and acceptance buttons and returns before the final line,
                    // so no listener is installed.
                    Step.DONE -> {
                        statusButtons.forEach { it.isVisible = false }
                        acceptanceButtons.forEach { it.isVisible = false }
                        return
                    }
                }
            }
        }
        // Pairs from every branch are installed here in one place. Null means the branch set its
        // own listeners or offers none.
        clickTarget?.let { it.first.setOnClickListener(it.second) }
    }

    /**
     * Hides status and acceptance buttons only. Unblock, declineShort and accept2 keep their
     * visibility; hideUnblock handles unblock.
     */
    fun clearButtons() {
        (statusButtons + acceptanceButtons).forEach { it.isVisible = false }
    }

    fun hideUnblock() {
        binding.unblock.isVisible = false
    }

    /**
     * Stores the mode and gives every column and strip a neutral colour: grey in dashboard mode,
     * the divider colour otherwise. In the status modes bindState recolours them on each call.
     */
    private fun setMode(new: Mode) {
        mode = new
        when (new) {
            Mode.DASHBOARD -> {
                steps.forEach { it.setColorStr(R.color.appGrey) }
                strips.forEach { it.setBackgroundTint(R.color.appGrey) }
            }
            else -> {
                steps.forEach { it.setColorStr(R.color.divider) }
                strips.forEach { it.setBackgroundTint(R.color.divider) }
            }
        }
    }

    /**
     * Called on each state update. It first renders the track for the current mode. Then, unless
     * the task is ACCEPTED, it calls bindStepActions when the subtask and role gate passes. If the
     * gate fails, the buttons keep what the previous call set.
     */
    fun bindState(
        currentUserId: Long,
        cwr: CardWithRelations,
        state: DashboardStepsState,
        viewActions: ViewActions?,
        taskBlocked: Boolean,
        nextColumn: BoardColumnModel?,
        previousColumn: BoardColumnModel?,
        showTooltip: Boolean,
        subtasks: List<SubtaskWithRelations>?,
    ) {
        // The tooltip is anchored on the first column, and tapping it reports CardStatusHint.
        if (showTooltip) binding.newTasks.showToolTip(
            context, R.string.onboarding_tour_hint_card_status,
            { viewActions?.accept(Action.OnTooltipClick(TooltipType.CardStatusHint)) }
        )

        // Converted once, then used for colouring and passed to bindStepActions.
        val step = state.taskStatus.toStepState()

        when (mode) {
            Mode.DASHBOARD -> {
                // Each column gets its count, the dashboard role and the step it stands for. The
                // badges next to three columns show only for counts above zero: a count of 0 hides
                // the badge even though its text is still set to "0".
                binding.newTasks.setStep(state.newCount, viewActions, Step.NEW, state.dashboardModeRole)
                binding.declinedNewTasks.isVisible = state.declinedNewCount > 0
                binding.declinedNewTasks.text = state.declinedNewCount.toString()
                binding.todo.setStep(state.todoCount, viewActions, Step.TODO, state.dashboardModeRole)
                binding.blockedToDoTasks.isVisible = state.blockedTodoCount > 0
                binding.blockedToDoTasks.text = state.blockedTodoCount.toString()
                binding.inProgress.setStep(state.inProgressCount, viewActions, Step.IN_PROGRESS, state.dashboardModeRole)
                binding.blockedInProgressTasks.isVisible = state.blockedInProgressCount > 0
                binding.blockedInProgressTasks.text = state.blockedInProgressCount.toString()
                binding.onReview.setStep(state.onReviewCount, viewActions, Step.ON_REVIEW, state.dashboardModeRole)
                binding.rejectedOnReviewTasks.isVisible = state.rejectedOnReviewCount > 0
                binding.rejectedOnReviewTasks.text = state.rejectedOnReviewCount.toString()
                binding.done.setStep(state.doneCount, viewActions, Step.DONE, state.dashboardModeRole)
            }
            else -> {
                when {
                    taskBlocked -> {
                        // When blocked, every column and strip is neutral, and only the block icon
                        // marks the current status.
                        steps.forEach { it.setColorStr(R.color.divider) }
                        strips.forEach { it.setBackgroundTint(R.color.divider) }
                        binding.blockIcon.isVisible = true
                        resetStepConstraints(step)
                        binding.taskStatusTitle.reset()
                        // TaskStatus has exactly these five values, since this when is an
                        // expression without else. DONE maps to the on_review column and ACCEPTED
                        // to the done column.
                        val iconTarget = when (state.taskStatus) {
                            TaskStatus.NEW -> R.id.new_tasks
                            TaskStatus.TODO -> R.id.todo
                            TaskStatus.IN_PROGRESS -> R.id.in_progress
                            TaskStatus.DONE -> R.id.on_review
                            TaskStatus.ACCEPTED -> R.id.done
                        }
                        val constraints = ConstraintSet()
                        // Uses binding.layout, not root, as the constraint parent. Connecting both
                        // start and end to the target centres the icon horizontally over that
                        // column.
                        constraints.clone(binding.layout)
                        constraints.connect(R.id.block_icon, ConstraintSet.END, iconTarget, ConstraintSet.END, 0)
                        constraints.connect(R.id.block_icon, ConstraintSet.START, iconTarget, ConstraintSet.START, 0)
                        constraints.applyTo(binding.layout)
                    }
                    else -> {
                        binding.blockIcon.isVisible = false
                        binding.taskStatusTitle.setStatus(state.taskStatus, false)
                        when (step) {
                            Step.NEW -> {
                                // NEW colours the first column red. The other four columns take
                                // the divider colour with grey as their second colour, and all
                                // four strips take the divider colour.
                                steps.first().setColorStr(R.color.appRed)
                                steps.drop(1).forEachIndexed { x, it ->
                                    it.setColorStr(R.color.divider, R.color.appGrey)
                                    strips[x].setBackgroundTint(R.color.divider)
                                }
                            }
                            // DONE colours every column and strip green.
                            Step.DONE -> {
                                steps.forEach { it.setColorStr(R.color.appGreen) }
                                strips.forEach { it.setBackgroundTint(R.color.appGreen) }
                            }
                            else -> {
                                // Worked example with step.ordinal 2: steps 0 to 2 turn orange and
                                // strips 0 and 1 turn orange. drop(3) then gives steps 3 and 4 at
                                // x = 0 and 1, which take divider colours along with strips 2 and
                                // 3.
                                steps.first().setColorStr(R.color.appOrange)
                                for (x in 1..step.ordinal) {
                                    steps[x].setColorStr(R.color.appOrange)
                                    strips[x - 1].setBackgroundTint(R.color.appOrange)
                                }
                                steps.drop(step.ordinal + 1).forEachIndexed { x, it ->
                                    it.setColorStr(R.color.divider, R.color.appGrey)
                                    strips[x + step.ordinal].setBackgroundTint(R.color.divider)
                                }
                            }
                        }
                    }
                }
            }
        }

        // A null list gives false here through == true, but it still passes the isNullOrEmpty
        // clause below. An empty list gives true, because all() over no elements is true.
        val areAllSubtasksCompleted = subtasks?.all { it.subtask.status == SubtaskStatus.COMPLETED } == true
        val task = state.taskStatus
        val role = state.taskWatcherRole
        // Computed the same way as in bindStepActions, from the watcher role instead of the
        // dashboard role.
        val unassigned = role.isAdmin && cwr.taskWithRelation?.task?.assignee.isNullOrEmpty()

        // ACCEPTED hides status and acceptance buttons and skips bindStepActions. Unblock,
        // declineShort and accept2 are not touched.
        if (task == TaskStatus.ACCEPTED) {
            statusButtons.forEach { it.isVisible = false }
            acceptanceButtons.forEach { it.isVisible = false }
            return
        }

        // Any single clause lets bindStepActions run. Example: IN_PROGRESS, a role that is neither
        // author nor assignee, not blocked, and subtasks [completed, open]. Every clause is false,
        // so nothing runs and the buttons stay as before.
        if (areAllSubtasksCompleted || (task == TaskStatus.NEW && (role.isAssignee || unassigned))
            || (task != TaskStatus.NEW && role.isAuthor)
            || (task == TaskStatus.TODO && role.isAssignee)
            || (task == TaskStatus.IN_PROGRESS && role.isAssignee)
            || taskBlocked
            || subtasks.isNullOrEmpty()
        ) bindStepActions(currentUserId, cwr, step, role, viewActions, taskBlocked)
    }

    /**
     * The order matters because the XML attribute selects by ordinal: 0 is STATUS_IN, 1 is
     * STATUS_OUT, 2 is DASHBOARD.
     */
    enum class Mode { STATUS_IN, STATUS_OUT, DASHBOARD }
}
