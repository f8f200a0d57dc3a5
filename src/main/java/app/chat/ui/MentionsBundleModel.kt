/*
 * Models a list row that shows a title resource-style int with an unread count. For diffing, every
 * instance counts as the same row, and content changes are detected by comparing both fields. The
 * row is parcelled as two ints, title then count, and read back in that order.
 */
package app.chat.ui

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class MentionsBundleModel(
    val title: Int,
    val unreadCount: Int
) : ListItem {

    /**
     * Returns true for any other MentionsBundleModel whatever its fields, so only the type decides
     * whether it is the same row.
     */
    override fun isTheSame(other: DiffItem): Boolean = other is MentionsBundleModel

    override fun isContentTheSame(other: DiffItem): Boolean = other is MentionsBundleModel && this == other

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionsBundleModel) return false
        if (title != other.title) return false
        if (unreadCount != other.unreadCount) return false
        return true
    }

    override fun toString(): String {
        return "MentionsBundleModel(title=$title, unreadCount=$unreadCount)"
    }

    /**
     * Int.hashCode is the value itself, so title 2 with unreadCount 5 gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        val resultTitle = 31 * title.hashCode()
        return resultTitle + unreadCount.hashCode()
    }

    override fun describeContents(): Int = 0

    /**
     * The order here, title then unreadCount, must match the two reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(title)
        writeInt(unreadCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MentionsBundleModel> {
            override fun createFromParcel(parcel: Parcel): MentionsBundleModel {
                return with(parcel) {
                    MentionsBundleModel(
                        readInt(),
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<MentionsBundleModel?> = arrayOfNulls(size)
        }
    }
}
