package app.kanban3

import com.woxthebox.draglistview.BoardView

/**
 * Only four of the callbacks reach the constructor's listeners. prohibitedMovementsListener is
 * never called here.
 */
class BoardDragListener(
    private val prohibitedMovementsListener: () -> Unit,
    private val columnChangePositionListener: (Int, Int) -> Unit,
    private val itemChangeColumnListener: (Int, Int) -> Unit,
    private val itemChangePositionListener: (Int, Int, Int, Int) -> Unit,
    private val itemDragEndedListener: (Int, Int, Int, Int) -> Unit,
) : BoardView.j_2 {

    override fun a(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        itemChangePositionListener(fromColumn, fromRow, toColumn, toRow)
    }

    /**
     * This callback and the other empty overrides deliberately ignore their events.
     */
    override fun g(column: Int) {}

    override fun b(fromColumn: Int, toColumn: Int) {
        columnChangePositionListener(fromColumn, toColumn)
    }

    override fun h(column: Int) {}

    override fun c(column: Int, row: Int) {}

    override fun d(fromColumn: Int, toColumn: Int) {
        itemChangeColumnListener(fromColumn, toColumn)
    }

    override fun e(dragColumn: Int, dragRow: Int, dropColumn: Int, dropRow: Int) {
        itemDragEndedListener(dragColumn, dragRow, dropColumn, dropRow)
    }

    override fun f(column: Int, row: Int) {}
}
