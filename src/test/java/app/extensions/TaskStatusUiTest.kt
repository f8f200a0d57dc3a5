/*
 * Checks how a task's status is shown: the status plank's icon, background colour and uppercase
 * message; the label resource chosen by role; the mapping from status to dashboard step; and the
 * step tile's click and argument rules. plank runs bindStatusPlank with three callbacks and
 * returns what they received. It returns 0 and an empty string for any callback that was not
 * called.
 */
package app.extensions

import android.widget.TextView
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel.Role
import com.obvolia.android.models.db.TaskStatus
import app.dashboard.tasks.DashboardTasks
import com.jakewharton.rxrelay2.PublishRelay
import com.obvolia.android.ui.dashboard.DashboardView
import com.obvolia.android.ui.views.DashboardStepView
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskStatusUiTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun plank(status: TaskStatus, blocked: Boolean, role: Role, column: BoardColumnModel?): Triple<Int, Int, String> {
        var icon = 0
        var background = 0
        var message = ""
        bindStatusPlank(status, TextView(context), blocked, role, column, { icon = it }, { background = it }, { message = it })
        return Triple(icon, background, message)
    }

    @Test
    fun plankShowsTheStatusOrTheCustomColumnTitle() {
        // A column that is not default lends its title to the message, while a default column's
        // title is ignored.
        val custom = BoardColumnModel(title = "Review queue")
        val default = BoardColumnModel(title = "Ignored", isDefault = true)

        assertEquals(Triple(R.drawable.ic_dashboard_todo_24dp, TaskStatus.TODO.colorRes, "THE TASK IS REVIEW QUEUE"),
            plank(TaskStatus.TODO, false, Role.ASSIGNEE, custom))
        assertEquals("THE TASK IS TO DO", plank(TaskStatus.TODO, false, Role.ASSIGNEE, default).third)
        // NEW seen by the author reads SENT even with a custom column.
        assertEquals("THE TASK IS SENT", plank(TaskStatus.NEW, false, Role.AUTHOR, custom).third)
    }

    @Test
    fun blockedPlankIsRedAndNamesHowTheTaskWasStopped() {
        // Blocked tasks get the block icon and a red background, and the word depends on status
        // and role. DONE for the author reads REJECTED, NEW for the assignee DECLINED, and
        // IN_PROGRESS for the assignee BLOCKED.
        assertEquals(Triple(R.drawable.ic_block_24dp, R.color.appRed, "REJECTED"), plank(TaskStatus.DONE, true, Role.AUTHOR, null))
        assertEquals("DECLINED", plank(TaskStatus.NEW, true, Role.ASSIGNEE, null).third)
        assertEquals("BLOCKED", plank(TaskStatus.IN_PROGRESS, true, Role.ASSIGNEE, null).third)
    }

    @Test
    fun labelsFollowTheRoleAndStepsAreShiftedByOne() {
        // A member gets the author's label for NEW but the assignee's label for DONE.
        assertEquals(R.string.task_status_new_author, statusLabelRes(TaskStatus.NEW, Role.MEMBER))
        assertEquals(R.string.task_status_new_assignee, statusLabelRes(TaskStatus.NEW, Role.ASSIGNEE))
        assertEquals(R.string.task_status_done_assignee, statusLabelRes(TaskStatus.DONE, Role.MEMBER))
        assertEquals(R.string.task_status_done_author, statusLabelRes(TaskStatus.DONE, Role.AUTHOR))
        // Each status maps to the step after it: DONE is ON_REVIEW, and ACCEPTED is DONE.
        assertEquals(DashboardStepView.Step.ON_REVIEW, toStepState(TaskStatus.DONE))
        assertEquals(DashboardStepView.Step.DONE, toStepState(TaskStatus.ACCEPTED))
    }

    @Test
    fun stepTileSendsItsListOnClickAndTakesOnlyAuthorOrAssignee() {
        val tile = DashboardStepView(context, null)
        val actions = PublishRelay.create<Any>()
        val sent = actions.test()

        // The count 3 goes into the badge. Clicking the overlay sends exactly one TaskSelected for
        // review tasks carrying the tile's role.
        tile.setStep(3, actions, DashboardStepView.Step.ON_REVIEW, Role.AUTHOR)
        tile.findViewById<android.view.View>(R.id.stepOverlay).performClick()

        assertEquals("3", tile.findViewById<TextView>(R.id.stepBadge).text.toString())
        sent.assertValue(DashboardView.Action.TaskSelected(DashboardTasks.ReviewTasks(role = Role.AUTHOR)))
        // A MEMBER role is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { tile.setStep(0, actions, DashboardStepView.Step.TODO, Role.MEMBER) }
    }
}
