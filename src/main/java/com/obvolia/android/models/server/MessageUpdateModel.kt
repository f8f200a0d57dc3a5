/*
 * Passes a message id and its new text between Android components as a Parcelable. writeToParcel
 * and Creator must handle the fields in the same order, and CREATOR exposes Creator under the
 * static field name the framework looks up.
 */
package com.obvolia.android.models.server

import android.os.Parcel
import android.os.Parcelable

data class MessageUpdateModel(
    val localMessageId: Long,
    val updatedText: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(localMessageId)
        parcel.writeString(updatedText)
    }

    class Creator : Parcelable.Creator<MessageUpdateModel> {
        override fun createFromParcel(parcel: Parcel): MessageUpdateModel {
            return MessageUpdateModel(
                parcel.readLong(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MessageUpdateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageUpdateModel> = Creator()
    }
}
