/*
 * Search list item holding a chat: rows match by chat id, content by whole-chat equality, and the
 * parcel holds only the chat.
 */
package nr

import android.os.Parcel
import android.os.Parcelable
import app.chat.ui.ChatUiModel
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

data class CardChatSearchItem(val chat: ChatUiModel) : ListItem, Parcelable {

    override fun isContentTheSame(other: DiffItem) =
        other is CardChatSearchItem && chat == other.chat

    /**
     * The class must match too, so a GroupChatSearchItem with the same chat id counts as a
     * different row.
     */
    override fun isTheSame(other: DiffItem) =
        other is CardChatSearchItem && chat.id == other.chat.id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        chat.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CardChatSearchItem> {
        /**
         * Reads the chat back with its own creator, which mirrors writeToParcel because nothing
         * else is written.
         */
        override fun createFromParcel(parcel: Parcel) =
            CardChatSearchItem(ChatUiModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) =
            arrayOfNulls<CardChatSearchItem>(size)
    }
}
