/*
 * Defines a UI model for one group row that list adapters can diff and that can travel through a
 * Parcel. The Parcel constructor and writeToParcel must handle the five fields in the same order.
 */
package app.groups3

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import com.obvolia.android.models.db.GroupModel
import kotlinx.parcelize.parcelableCreator

data class MenuGroupItem(
    val groupId: Long,
    val title: String,
    val avatar: String,
    val tag: GroupModel.Tag,
    val boardId: Long
) : ListItem, Parcelable {

    /**
     * Reads in the order writeToParcel writes: groupId, title, avatar, tag, boardId. A mismatch
     * would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<GroupModel.Tag>().createFromParcel(parcel),
        parcel.readLong()
    )

    /**
     * Data-class equality covers all five fields, so a changed title, avatar, tag or boardId marks
     * the row content as changed.
     */
    override fun isContentTheSame(other: DiffItem): Boolean {
        return this == other
    }

    /**
     * Identity rests on groupId alone, so two items with the same group but different boards count
     * as the same row.
     */
    override fun isTheSame(other: DiffItem): Boolean {
        return other is MenuGroupItem && groupId == other.groupId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        parcel.writeString(title)
        parcel.writeString(avatar)
        tag.writeToParcel(parcel, flags)
        parcel.writeLong(boardId)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable looks up a static field named CREATOR to rebuild instances, which is why the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<MenuGroupItem> {
        override fun createFromParcel(parcel: Parcel): MenuGroupItem {
            return MenuGroupItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuGroupItem?> {
            return arrayOfNulls(size)
        }
    }

}
