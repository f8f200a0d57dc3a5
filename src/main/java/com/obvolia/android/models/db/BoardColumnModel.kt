/*
 * Holds a board column with Gson field names and manual Parcelable code. writeToParcel writes id,
 * boardId, title, pos and isDefault in that order, and createFromParcel reads them back in the
 * same order, so both must change together.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class BoardColumnModel(
    var id: Long = 0L,
    @c_2("board_id")
    var boardId: Long = 0,
    @c_2("title")
    var title: String = "",
    @c_2("pos")
    var pos: Float = 0F,
    @c_2("is_default")
    var isDefault: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(boardId)
        parcel.writeString(title)
        parcel.writeFloat(pos)
        // The boolean is stored as an int, 1 for true and 0 for false; on reading, any nonzero
        // value counts as true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TABLE_NAME = "board_column"

        @JvmField
        val CREATOR: Parcelable.Creator<BoardColumnModel> = object : Parcelable.Creator<BoardColumnModel> {
            // Assumes title was written non-null; a null string makes the !! throw.
            override fun createFromParcel(parcel: Parcel): BoardColumnModel {
                return BoardColumnModel(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BoardColumnModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
