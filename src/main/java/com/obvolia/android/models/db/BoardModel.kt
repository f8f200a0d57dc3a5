/*
 * Holds a board with Gson field names and manual Parcelable code. writeToParcel writes id, orgId,
 * title and groupId in that order, and CREATOR reads them back in the same order, so edits must
 * keep both in step.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class BoardModel(
    var id: Long = 0L,
    @c_2("org_id")
    var orgId: Long = 0,
    @c_2("title")
    var title: String = "",
    @c_2("group_id")
    var groupId: Long = 0L,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(orgId)
        parcel.writeString(title)
        parcel.writeLong(groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TABLE_NAME = "board"
        @JvmField
        val CREATOR: Parcelable.Creator<BoardModel> = object : Parcelable.Creator<BoardModel> {
            // Title is read with !!, so a parcel holding a null title throws here.
            override fun createFromParcel(parcel: Parcel): BoardModel {
                return BoardModel(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<BoardModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
