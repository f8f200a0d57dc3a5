/*
 * Holds one board column with its tasks and owning board id.
 */
package app.board2

data class BoardColumnVM(
    val columnId: Long,
    val title: String,
    val tasks: MutableList<BoardTaskVM>,
    val isDefault: Boolean,
    val boardId: Long
)
