/*
 * Attaches KPI labels to task items by looking up task and subtask ids in the id lists of a
 * KpiRemarks. Both functions change the given TaskItem objects in place and return the same list.
 * A null KpiRemarks or a missing list counts as empty, so nothing is labelled. When both run on
 * the same items, the later one replaces the earlier labels of any task it labels.
 */
package app.cards4

import app.models.CardRemark as KpiLabel
import app.plan.TaskItem
import com.obvolia.android.models.server.kpi.KpiRemarks

// Marks cards whose task or subtasks are listed as new in the KPI remarks.
fun addNewLabels(kpis: KpiRemarks?,cards: List<TaskItem>): List<TaskItem> {
    val newCards =kpis?.new?.tasks ?: emptyList()
    val newSubTasks=kpis?.new?.subtasks ?: emptyList()
    cards.forEach{task->
        val labels=ArrayList<KpiLabel>()

        // task.id is narrowed with toInt() before the lookup.
        if(newCards.contains(task.id.toInt()))
            labels.add(KpiLabel.NotAcceptedTask)

        // Each matching subtask adds its own label, so two new subtasks give two
        // NotAcceptedSubtask entries.
        task.subtasks?.forEach{subtask->
            if(newSubTasks.contains(subtask.id.toInt()))
                labels.add(KpiLabel.NotAcceptedSubtask)
        }

        // Remarks are replaced only when something matched, so a task with no match keeps whatever
        // remarks it had.
        if(labels.isNotEmpty())
            task.remarks=labels
    }
    return cards
}
// Marks cards whose task or subtasks have no due date, no estimation, are overdue or are in review.
fun addAllLabels(kpis:KpiRemarks?,cards:List<TaskItem>):List<TaskItem>{
    val noDueCards= kpis?.noDueDate?.tasks ?: emptyList()
    val noDueSubTasks= kpis?.noDueDate?.subtasks ?: emptyList()
    val notEstimatedCards= kpis?.noEstimation?.tasks ?: emptyList()
    val notEstimatedSubTasks= kpis?.noEstimation?.subtasks ?: emptyList()
    val overdueCards= kpis?.overdue?.tasks ?: emptyList()
    val overdueSubTasks= kpis?.overdue?.subtasks ?: emptyList()
    val reviewCards= kpis?.review?.tasks ?: emptyList()
    val reviewSubTasks= kpis?.review?.subtasks ?: emptyList()

    cards.forEach{task->
        val labels=ArrayList<KpiLabel>()


        // A task can collect several labels in the order of these checks; an overdue task that is
        // also in review gets OverdueTask, then NeedReviewTask.
        if(noDueCards.contains(task.id.toInt()))
            labels.add(KpiLabel.NoDueDateTask)

        if(notEstimatedCards.contains(task.id.toInt()))
            labels.add(KpiLabel.NoTimeEstimationTask)

        if(overdueCards.contains(task.id.toInt()))
            labels.add(KpiLabel.OverdueTask)

        if(reviewCards.contains(task.id.toInt()))
            labels.add(KpiLabel.NeedReviewTask)

        // Subtask labels go into the parent task's list after all of that task's own labels.
        task.subtasks?.forEach{subtask->
            if(noDueSubTasks.contains(subtask.id.toInt()))
                labels.add(KpiLabel.NoDueDateSubtask)

            if(notEstimatedSubTasks.contains(subtask.id.toInt()))
                labels.add(KpiLabel.NoTimeEstimationSubtask)

            if(overdueSubTasks.contains(subtask.id.toInt()))
                labels.add(KpiLabel.OverdueSubtask)

            if(reviewSubTasks.contains(subtask.id.toInt())) {
                labels.add(KpiLabel.NeedReviewSubtask)
            }

        }
        if(labels.isNotEmpty())
            task.remarks=labels


    }
    return cards

}
