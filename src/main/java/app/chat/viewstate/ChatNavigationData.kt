/*
 * Carries a chat id and optional starting message, selected message ids, share payload and card id
 * between screens, using a hand-written Parcel format. writeToParcel and ChatNavigationDataCreator
 * must keep the same field order: chatId, then a presence flag before each nullable value, and a
 * count before the id list. The share payload is written in ChatShareData's own format. CREATOR is
 * how Android rebuilds instances.
 */
package app.chat.viewstate

import android.os.Parcel
import android.os.Parcelable

data class ChatNavigationData(
    val chatId: Long,
    val initialMessageId: Long? = null,
    val messageIds: List<Long> = emptyList(),
    val shareData: ChatShareData? = null,
    val cardId: Long? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(chatId)
        // A nullable Long has no direct Parcel form, so an Int 0 marks null and a 1 means a Long
        // follows.
        if (initialMessageId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(initialMessageId)
        }
        // The size tells the reader how many Longs to read; for example, ids [5, 9] are written as
        // 2, 5, 9.
        out.writeInt(messageIds.size)
        messageIds.forEach {
            out.writeLong(it)
        }
        if (shareData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The payload is written inline after the flag and read back through
            // ChatShareData.CREATOR in createFromParcel.
            shareData.writeToParcel(out, flags)
        }
        if(cardId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(cardId)
        }
    }

    class ChatNavigationDataCreator : Parcelable.Creator<ChatNavigationData> {
        override fun createFromParcel(parcel: Parcel): ChatNavigationData {
            val chatId = parcel.readLong()
            val initialMessageId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val size = parcel.readInt()
            val messageIds = ArrayList<Long>(size)
            for (i in 0 until size) {
                messageIds.add(parcel.readLong())
            }
            val shareData = if (parcel.readInt() == 0) {
                null
            } else {
                ChatShareData.CREATOR.createFromParcel(parcel)
            }
            val cardId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }


            return ChatNavigationData(chatId, initialMessageId, messageIds, shareData, cardId)
        }

        override fun newArray(size: Int): Array<ChatNavigationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatNavigationData> = ChatNavigationDataCreator()
    }
}
