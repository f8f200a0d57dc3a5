package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * One entry of a check option's history: who did what, and when (epoch seconds). Kept as JSON in
 * the check_option table and parcelled field by field in declaration order.
 */
data class UserActivityAction(
    @ColumnName("user_id") var userId: Long = 0,
    var action: String? = null,
    var date: Long = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(action)
        parcel.writeLong(date)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityAction> = object : Parcelable.Creator<UserActivityAction> {
            override fun createFromParcel(parcel: Parcel) =
                UserActivityAction(parcel.readLong(), parcel.readString(), parcel.readLong())

            override fun newArray(size: Int): Array<UserActivityAction?> = arrayOfNulls(size)
        }
    }
}
