/*
 * Represents a job row, using Gson field names for its organisation id and deletion flag, and
 * copies it through an Android Parcel. writeToParcel writes the four fields in one order, and
 * Creator must read them back in that same order.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

data class JobModel(

    var id: Long = 0,

    @ColumnName("org_id")
    var orgId: Long = 0,

    var title: String = "",

    @ColumnName("is_deleted")
    var isDeleted: Boolean = false
) : Parcelable {

    companion object {
        const val TABLE_NAME = "jobs"

        @JvmField
        val CREATOR: Parcelable.Creator<JobModel> = Creator()
    }

    class Creator : Parcelable.Creator<JobModel> {
        override fun createFromParcel(parcel: Parcel): JobModel {
            return JobModel(
                id = parcel.readLong(),
                orgId = parcel.readLong(),
                title = parcel.readString()!!,
                isDeleted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JobModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(orgId)
        parcel.writeString(title)
        // The flag travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // int as true.
        parcel.writeInt(if (isDeleted) 1 else 0)
    }
}
