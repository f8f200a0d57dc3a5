package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a task card is flagged for in the plan: one of the KPI remarks (not accepted, no due date,
 * no estimate, overdue, waiting for review), on the task itself or on one of its subtasks.
 */
@Parcelize
enum class CardRemark : Parcelable {
    NotAcceptedTask,
    NoDueDateTask,
    NoTimeEstimationTask,
    OverdueTask,
    NeedReviewTask,
    NotAcceptedSubtask,
    NoDueDateSubtask,
    NoTimeEstimationSubtask,
    OverdueSubtask,
    NeedReviewSubtask,
}
