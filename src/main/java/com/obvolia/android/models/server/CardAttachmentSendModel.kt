/*
 * Packs a card attachment's ids, a mutable serverId and a file string into a Parcel so the model
 * can pass between Android components. The nested Creator rebuilds it by reading the same five
 * fields in the order writeToParcel wrote them.
 */
package com.obvolia.android.models.server

import android.os.Parcel
import android.os.Parcelable

data class CardAttachmentSendModel(
    val cardId: Long,
    val cardAttachId: Long,
    val localId: Long,
    var serverId: Long,
    val file: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cardId)
        out.writeLong(cardAttachId)
        out.writeLong(localId)
        out.writeLong(serverId)
        out.writeString(file)
    }

    class Creator : Parcelable.Creator<CardAttachmentSendModel> {
        override fun createFromParcel(parcel: Parcel): CardAttachmentSendModel {
            // A null file string in the parcel fails the !! assertion and throws.
            return CardAttachmentSendModel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardAttachmentSendModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardAttachmentSendModel> = Creator()
    }
}
