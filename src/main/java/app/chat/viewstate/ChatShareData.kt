/*
 * Holds content shared into a chat: optional text, a list of Parcelable items and a source string,
 * with a hand-written Parcel format. The writer and ChatShareDataCreator use the same order:
 * message, a 0/1 flag for the list, then its size and items, then appSource. ChatNavigationData
 * embeds this format inside its own.
 */
package app.chat.viewstate

import android.os.Parcel
import android.os.Parcelable

data class ChatShareData(
    val message: String? = null,
    val uris: List<Parcelable>? = null,
    val appSource: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // Null and empty lists stay distinct: null writes only 0, while an empty list writes 1
        // then 0.
        if (uris == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(uris.size)
            uris.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeString(appSource)
    }

    class ChatShareDataCreator : Parcelable.Creator<ChatShareData> {
        override fun createFromParcel(parcel: Parcel): ChatShareData {
            val message = parcel.readString()
            val uris = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val uris = ArrayList<Parcelable>(size)
                for (i in 0 until size) {
                    // writeParcelable records each item's class, so this class's loader is passed
                    // to resolve the concrete item types.
                    uris.add(parcel.readParcelable(ChatShareData::class.java.classLoader))
                }
                uris
            }
            val appSource = parcel.readString()

            return ChatShareData(message, uris, appSource)
        }

        override fun newArray(size: Int): Array<ChatShareData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatShareData> = ChatShareDataCreator()
    }
}
