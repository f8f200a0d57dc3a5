package app.cards4

import app.models.CardRemark
import app.plan.Subtask
import app.plan.TaskItem
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.server.kpi.KpiProgressData
import com.obvolia.android.models.server.kpi.KpiRemarks
import org.junit.Assert.assertEquals
import org.junit.Test

/** The plan marks each card with the KPI remarks the server lists for its task or subtasks. */
class KpiCardLabelsTest {

    private fun card(id: Long, vararg subtaskIds: Long) = TaskItem(
        id = id,
        title = "card $id",
        description = null,
        isLiked = false,
        subtasks = subtaskIds.map { Subtask(it, "subtask $it", null, SubtaskStatus.values().first()) },
    )

    private fun ids(tasks: List<Int> = emptyList(), subtasks: List<Int> = emptyList()) =
        KpiProgressData(hidden = 0, visible = 0, tasks = tasks, subtasks = subtasks)

    @Test
    fun newTasksAndSubtasksAreMarkedNotAcceptedAndOtherCardsKeepTheirRemarks() {
        val listed = card(1, 10)
        val other = card(2).apply { remarks = listOf(CardRemark.OverdueTask) }
        val remarks = KpiRemarks(0, 0, new = ids(tasks = listOf(1), subtasks = listOf(10)), null, null, null, null)

        addNewLabels(remarks, listOf(listed, other))

        assertEquals(listOf(CardRemark.NotAcceptedTask, CardRemark.NotAcceptedSubtask), listed.remarks)
        assertEquals(listOf(CardRemark.OverdueTask), other.remarks)
    }

    @Test
    fun allRemarksListTheTasksOwnBeforeItsSubtasks() {
        val listed = card(1, 10)
        val remarks = KpiRemarks(
            0, 0,
            new = null,
            noDueDate = ids(subtasks = listOf(10)),
            noEstimation = ids(tasks = listOf(1)),
            overdue = ids(tasks = listOf(1), subtasks = listOf(10)),
            review = null,
        )

        addAllLabels(remarks, listOf(listed))

        assertEquals(
            listOf(
                CardRemark.NoTimeEstimationTask,
                CardRemark.OverdueTask,
                CardRemark.NoDueDateSubtask,
                CardRemark.OverdueSubtask,
            ),
            listed.remarks,
        )
    }
}
