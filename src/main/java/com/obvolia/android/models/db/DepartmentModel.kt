/*
 * Describes a department record whose table name is kept in TABLE_NAME. Gson maps the snake_case
 * JSON keys onto its fields. The Parcelable code writes id, orgId, title and the deleted flag in
 * one fixed order, and CREATOR reads them back in that same order.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class DepartmentModel(
    var id: Long = 0L,
    @c_2("org_id")
    var orgId: Long = 0L,
    var title: String = "",
    @c_2("is_deleted")
    var isDeleted: Boolean = false
) : Parcelable {
    companion object {
        const val TABLE_NAME = "departments"

        @JvmField
        val CREATOR: Parcelable.Creator<DepartmentModel> =
            object : Parcelable.Creator<DepartmentModel> {
                override fun createFromParcel(parcel: Parcel): DepartmentModel {
                    return DepartmentModel(
                        parcel.readLong(),parcel.readLong(),parcel.readString()!!, parcel.readInt() != 0 )
                }

                override fun newArray(size: Int): Array<DepartmentModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(orgId)
        parcel.writeString(title)
        parcel.writeInt(if (isDeleted) 1 else 0)
    }
}
