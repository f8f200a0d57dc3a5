/*
 * Holds an outgoing message and flattens it into an Android Parcel so it can be passed between
 * components. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR wraps that constructor for the framework.
 */
package com.obvolia.android.models.server

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.MessageType

data class MessageSendModel(
        var localId: Long = 0,
        var text: String = "",
        var chatId: Long = 0,
        var type: MessageType = MessageType.MESSAGE,
        var attachment: AttachmentSendModel? = null,
        var imageFileWithin: Boolean = false,
        var extra: String? = null,
        var appSource: String? = null
) : Parcelable {

    /**
     * Reading must mirror writeToParcel field for field; text and the type name are asserted
     * non-null, so a parcel with a different layout throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            MessageType.valueOf(parcel.readString()!!),
            // A leading 0/1 flag tells whether an attachment follows
            if (parcel.readInt() == 0) null else parcelableCreator<AttachmentSendModel>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(localId)
            writeString(text)
            writeLong(chatId)
            writeString(type.name)
            // Copied to a local so the null check still holds, because attachment is a var.
            val currentAttachment = attachment
            if (currentAttachment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                currentAttachment.writeToParcel(this, flags)
            }
            // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (imageFileWithin) 1 else 0)
            writeString(extra)
            writeString(appSource)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageSendModel> {
        override fun createFromParcel(parcel: Parcel): MessageSendModel {
            return MessageSendModel(parcel)
        }

        override fun newArray(size: Int): Array<MessageSendModel?> {
            return arrayOfNulls(size)
        }
    }
}
