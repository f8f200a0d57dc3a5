/*
 * Holds the fields for creating a subtask, passed to saveChannel. cardId, title and showTime are
 * required, and the rest are nullable.
 */
package subtask

data class SubtaskRequest(
        val cardId : Long,
        val title : String,
        val assignee : Long?,
        val description : String?,
        val fromDate : Long?,
        val dueDate : Long?,
        val showTime : Boolean,
        val timeEstimate: Long?
)
