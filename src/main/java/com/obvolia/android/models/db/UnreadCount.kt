/*
 * Maps the two counters by JSON key and parcels them by hand. writeToParcel and CREATOR must agree
 * on one sequence per counter: a flag int, then the value only when the flag is 1.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Unread counters of an organisation as the server sends them. Parcelled as two presence-flagged
 * ints in field order: group, then question.
 */
data class UnreadCount(
    @ColumnName("group") var group: Int? = null,
    @ColumnName("question") var question: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order has to match the argument order in createFromParcel.
        for (value in listOf(group, question)) {
            if (value == null) {
                // Example: group null and question 5 write 0, 1, 5.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnreadCount> = object : Parcelable.Creator<UnreadCount> {
            // Arguments are evaluated left to right, so the first flag and value fill group.
            override fun createFromParcel(parcel: Parcel) = UnreadCount(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<UnreadCount?> = arrayOfNulls(size)
        }
    }
}
