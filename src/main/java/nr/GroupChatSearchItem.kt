/*
 * Search list item holding a chat: one row per chat id, redrawn when the chat value changes, and
 * parcelled as the chat alone.
 */
package nr

import android.os.Parcel
import android.os.Parcelable
import app.chat.ui.ChatUiModel
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

data class GroupChatSearchItem(val chat: ChatUiModel) : ListItem, Parcelable {

    override fun isContentTheSame(other: DiffItem) =
        other is GroupChatSearchItem && chat == other.chat

    /**
     * A CardChatSearchItem with the same chat id is not treated as the same row.
     */
    override fun isTheSame(other: DiffItem) =
        other is GroupChatSearchItem && chat.id == other.chat.id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing besides the chat is written, so createFromParcel can rebuild the item from
        // ChatUiModel's creator alone.
        chat.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GroupChatSearchItem> {
        override fun createFromParcel(parcel: Parcel) =
            GroupChatSearchItem(ChatUiModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) =
            arrayOfNulls<GroupChatSearchItem>(size)
    }
}
