package app.board2

import cell.BoardColumn

/**
 * Convert BoardColumnVM to BoardColumn UI model, using [default] as the title of a default column.
 */
fun BoardColumnVM.toColumnUi(default: String) =
    BoardColumn(
        id = columnId,
        name = if (!isDefault) title else default
    )
