/*
 * Bundles a board task with its board and that board's columns, works out the task's current,
 * previous and next column, and parcels the whole set. The task's columnId picks the current
 * column by id, and its neighbours come from the columns sorted by pos. Writes and reads go in
 * this order: the task, a presence flag and the board, then the column count and the columns.
 */
package com.obvolia.android.models.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.BoardModel
import com.obvolia.android.models.db.BoardTaskModel

data class BoardTaskWithKanbanRelations(
    var boardTaskModel: BoardTaskModel = BoardTaskModel(),
    var board: BoardModel? = null,
    var columns: List<BoardColumnModel> = listOf()
): Parcelable {

    val currentColumn: BoardColumnModel?
        get() = columns.firstOrNull { it.id == boardTaskModel.columnId }

    /**
     * Neighbours follow pos, not list order. With columns at pos 3, 1 and 2 and the task in pos 2,
     * the sorted index is 1, so previous is pos 1 and next is pos 3. At either end the result is
     * null, and it is also null when columnId matches no column.
     */
    val previousColumn: BoardColumnModel?
        get() = currentColumn?.run {
            if (sortedColumns.indexOf(this)-1 >= 0) sortedColumns[sortedColumns.indexOf(this)-1] else null
        }

    val nextColumn: BoardColumnModel?
        get() = currentColumn?.run {
            if (sortedColumns.indexOf(this)+1 < sortedColumns.size) sortedColumns[sortedColumns.indexOf(this)+1] else null
        }

    /**
     * The list is sorted again on every access, so each previousColumn or nextColumn call sorts
     * more than once.
     */
    val sortedColumns: List<BoardColumnModel>
        get() = columns.sortedBy { it.pos }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        boardTaskModel.writeToParcel(parcel, flags)
        // Presence flag for the nullable board, followed by the board itself
        val board = this.board
        if (board == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            board.writeToParcel(parcel, flags)
        }
        parcel.apply {
            writeInt(columns.size)
            columns.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardTaskWithKanbanRelations> {
            override fun createFromParcel(parcel: Parcel): BoardTaskWithKanbanRelations {
                return BoardTaskWithKanbanRelations(
                    parcelableCreator<BoardTaskModel>().createFromParcel(parcel),
                    parcel.readInt().takeIf { it != 0 }?.let { BoardModel.CREATOR.createFromParcel(parcel) },
                    parcel.run {
                        // The count written by writeToParcel says how many columns follow. Reading
                        // exactly that many keeps any later reads in the parcel aligned.
                        val size = readInt()
                        val result = ArrayList<BoardColumnModel>(size)
                        for (index in 0 ..< size) {
                            result.add(BoardColumnModel.CREATOR.createFromParcel(parcel))
                        }
                        result
                    }
                )
            }

            override fun newArray(size: Int): Array<BoardTaskWithKanbanRelations?> {
                return arrayOfNulls(size)
            }
        }
    }
}
