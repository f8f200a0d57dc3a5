/*
 * Turns BoardView's drag callbacks into plain function parameters, so the caller passes lambdas
 * instead of implementing the interface. Item position, item column, column position and item drop
 * events are forwarded with their arguments unchanged. Drag starts, column drag ends and focus
 * changes are ignored.
 */
package app.kanban3

import com.woxthebox.draglistview.BoardView

class BoardDragListener(
    private val prohibitedMovementsListener: () -> Unit,
    private val columnChangePositionListener: (Int, Int) -> Unit,
    private val itemChangeColumnListener: (Int, Int) -> Unit,
    private val itemChangePositionListener: (Int, Int, Int, Int) -> Unit,
    private val itemDragEndedListener: (Int, Int, Int, Int) -> Unit,
) : BoardView.BoardListener {

    override fun onItemChangedPosition(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        itemChangePositionListener(fromColumn, fromRow, toColumn, toRow)
    }

    /**
     * Empty overrides like this satisfy the interface, and their events reach none of the
     * constructor lambdas.
     */
    override fun onColumnDragStarted(column: Int) {}

    override fun onColumnDragChangedPosition(fromColumn: Int, toColumn: Int) {
        columnChangePositionListener(fromColumn, toColumn)
    }

    override fun onColumnDragEnded(column: Int, position: Int) {}

    override fun onItemDragStarted(column: Int, row: Int) {}

    override fun onItemChangedColumn(fromColumn: Int, toColumn: Int) {
        itemChangeColumnListener(fromColumn, toColumn)
    }

    /**
     * Gives the drag's starting cell and drop cell together, in that argument order.
     */
    override fun onItemDragEnded(dragColumn: Int, dragRow: Int, dropColumn: Int, dropRow: Int) {
        itemDragEndedListener(dragColumn, dragRow, dropColumn, dropRow)
    }

    override fun onFocusedColumnChanged(column: Int, row: Int) {}
}
