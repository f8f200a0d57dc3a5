/*
 * Chat kinds with lowercase Gson names that can also travel in a Parcel as their constant name.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName

enum class ChatType : Parcelable {
    @ColumnName("private")
    PRIVATE,

    @ColumnName("group")
    GROUP,

    @ColumnName("channel")
    CHANNEL,

    @ColumnName("card")
    CARD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so the reader must use valueOf with the same enum.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatType> = object : Parcelable.Creator<ChatType> {
            override fun createFromParcel(parcel: Parcel): ChatType {
                // Throws if the parcel holds a null or a name that matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChatType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
