/*
 * Inflates the card detail layout in a themed activity, then drives its steps view through
 * bindState for pairs of task status and watcher role. It checks which buttons show, their labels,
 * and which Action each click sends. Clicks reach a PublishRelay whose subscriber appends to
 * actions. Because show clears that list first, each assertion sees only the clicks made since the
 * last bind.
 */
package com.obvolia.android.ui.views

import androidx.activity.ComponentActivity
import app.dashboard.tasks.DashboardStepsState
import app.ui.binding.CardDetailBinding
import com.jakewharton.rxrelay2.PublishRelay
import com.obvolia.android.models.db.CardModel.Role
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.card.detail.ICardDetailView.Action
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StandInSession

/** The card screen's steps (fragment_card_detail's DashboardStepsView): buttons by status and role. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DashboardStepsViewTest {

    /**
     * The Material theme is set on the activity before the layout below is inflated with its
     * inflater, so the inflated Material widgets find their theme attributes.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }
    private val screen = CardDetailBinding.inflate(activity.layoutInflater).also { activity.setContentView(it.root) }
    private val steps = screen.steps
    private val actions = mutableListOf<Any>()
    /**
     * Subscribed at creation, so every action the view pushes lands in actions synchronously and
     * in click order.
     */
    private val relay = PublishRelay.create<Any>().also { r -> r.subscribe { actions += it } }

    private fun show(status: TaskStatus, role: Role, blocked: Boolean = false) {
        actions.clear()
        // The role goes both to the card's currentWatcherRole and to the state's taskWatcherRole,
        // so both sources agree.
        val card = CardWithRelations().apply { currentWatcherRole = role }
        // Only status, role and blocked vary between cases; every other argument stays fixed.
        steps.bindState(1L, card, DashboardStepsState(taskStatus = status, taskWatcherRole = role), relay,
            blocked, null, null, false, emptyList())
    }

    /**
     * Labels are compared against the app's own string resources rather than literals.
     */
    private fun text(id: Int) = activity.getText(id).toString()

    @Test
    fun statusButtonsFollowTheTaskStatusAndRoleAndSendTheCardActions() {
        // A group admin reviews a done task that nobody holds: approve or reject.
        show(TaskStatus.DONE, Role.ADMIN)
        // For DONE with ADMIN both review buttons show, and accept sends Approve, not Accept.
        assertTrue(steps.binding.accept.isShown && steps.binding.decline.isShown)
        steps.binding.accept.performClick()
        assertEquals(listOf(Action.Approve), actions)

        show(TaskStatus.TODO, Role.ASSIGNEE)
        assertTrue(steps.binding.nextStatus.isShown)
        assertFalse(steps.binding.previousStatus.isShown)
        assertEquals(text(R.string.task_status_move_start), steps.binding.nextStatus.text.toString())
        steps.binding.nextStatus.performClick()
        assertEquals(listOf(Action.NextStatus), actions)

        show(TaskStatus.IN_PROGRESS, Role.ASSIGNEE)
        assertEquals(text(R.string.task_status_move_finish), steps.binding.nextStatus.text.toString())
        // From IN_PROGRESS the previous button is shown and sends PreviousStatus.
        steps.binding.previousStatus.performClick()
        assertEquals(listOf(Action.PreviousStatus), actions)

        // On review the author approves or rejects; the assignee side is hidden.
        show(TaskStatus.DONE, Role.AUTHOR)
        assertFalse(steps.binding.nextStatus.isShown)
        assertFalse(steps.binding.delegate.isShown)
        assertEquals(text(R.string.task_status_move_approve), steps.binding.accept.text.toString())
        steps.binding.accept.performClick()
        // Two clicks after one show leave two actions, in click order.
        steps.binding.decline.performClick()
        assertEquals(listOf(Action.Approve, Action.Reject), actions)

        // A new task waits for the assignee's answer.
        show(TaskStatus.NEW, Role.ASSIGNEE)
        steps.binding.accept.performClick()
        steps.binding.decline.performClick()
        assertEquals(listOf(Action.Accept, Action.Decline), actions)

        // A group admin takes a new task nobody holds, at its due date (the presenter's addSubtask), or declines it.
        show(TaskStatus.NEW, Role.ADMIN)
        steps.binding.accept2.performClick()
        assertEquals(text(R.string.task_status_move_decline), steps.binding.declineShort.text.toString())
        StandInSession.tap(steps.binding.declineShort)
        assertEquals(listOf(Action.AddSubtask(null), Action.Decline), actions)

        // A pending assignee decides with a yes or no.
        show(TaskStatus.TODO, Role.PENDING_ASSIGNEE)
        steps.binding.accept.performClick()
        steps.binding.decline.performClick()
        // A pending assignee's answers come as SetFlagAction: accept gives true, decline gives
        // false.
        assertEquals(listOf(true, false), actions.map { (it as Action.SetFlagAction).flag })
    }

    @Test
    fun aBlockedTaskOffersOnlyUnblockOrBackToWork() {
        // With blocked set, the block icon and the unblock button replace the usual status
        // buttons.
        show(TaskStatus.IN_PROGRESS, Role.ASSIGNEE, blocked = true)
        assertTrue(steps.binding.blockIcon.isShown)
        assertFalse(steps.binding.nextStatus.isShown)
        assertFalse(steps.binding.accept.isShown)
        assertEquals(text(R.string.task_status_move_unblock), steps.binding.unblock.text.toString())
        steps.binding.unblock.performClick()
        assertEquals(listOf(Action.Unblock), actions)

        // A rejected result sends the assignee back to work instead.
        show(TaskStatus.DONE, Role.ASSIGNEE, blocked = true)
        // With DONE, the same unblock button instead reads back-in-progress and sends
        // BackInProgress.
        assertEquals(text(R.string.task_status_move_back_in_progress), steps.binding.unblock.text.toString())
        steps.binding.unblock.performClick()
        assertEquals(listOf(Action.BackInProgress), actions)
    }
}
