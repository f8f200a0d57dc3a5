/*
 * Card execution range as optional from and to values plus overdue flag.
 */
package cell

data class ExecutionCardCell(val from: Long?, val to: Long?, val isOverdue: Boolean?) {
    companion object
}
