/*
 * Holds a card's placement on a board, meaning its column and a Double position, with Gson mapping
 * snake_case JSON keys and Parcelize letting instances travel between Android components.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 *  Класс, описывающий связку карточки с определенной доской.
 */
@Parcelize
data class BoardTaskModel(
    @c_2("card_id")
    var cardId: Long = 0,

    @c_2("board_id")
    var boardId: Long = 0,

    @c_2("column_id")
    var columnId: Long = 0,

    @c_2("pos")
    var pos: Double = 0.0
) : Parcelable {

    companion object {

        /**
         * Database table name; being in the companion object, it is not part of the parcelled
         * constructor fields.
         */
        const val TABLE_NAME: String = "board_task"
    }
}
