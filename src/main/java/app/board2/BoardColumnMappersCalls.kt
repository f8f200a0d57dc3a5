package app.board2

/**
 * The board presenters call the column mapper through this object.
 */
object BoardColumnMappers {

    /** [column] as the UI's column, titled [default] when it is the board's default column. */
    fun toColumnUi(column: BoardColumnVM, default: String) = column.toColumnUi(default)
}
