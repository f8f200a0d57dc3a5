/*
 * Holds the fields for editing a subtask, passed on to saveMessage. Every field is nullable and
 * defaults to null, except showTime, which defaults to false.
 */
package subtask

data class SubtaskEditRequest(
        val subtaskId : Long? = null,
        val description : String? = null,
        val dueDate : Long? = null,
        val eraseDates : Boolean? = null,
        val eraseTimeEstimate : Boolean? = null,
        val fromDate : Long? = null,
        val showTime : Boolean? = false,
        val toDate : Long? = null,
        val timeEstimate : Long? = null,
        val title : String? = null
)
