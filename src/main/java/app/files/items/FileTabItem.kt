/*
 * Represents one media-type tab and whether it is selected, so a list differ can match and compare
 * tab rows and the item can be written to and rebuilt from a Parcel.
 */
package app.files.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import com.obvolia.android.models.ui.MediaType

data class FileTabItem(val type: MediaType, val isSelected: Boolean) : app.adapter.model.ListItem, app.adapter.model.ListItem2,
    Parcelable {

    /**
     * Rows match by media type alone, so toggling isSelected updates the existing row instead of
     * replacing it.
     */
    override fun isTheSame(other: DiffItem): Boolean {
        return other is FileTabItem && other.type == type
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other == this
    }

    /**
     * Reads the fields in the order writeToParcel writes them; valueOf throws on a name with no
     * matching MediaType.
     */
    constructor(parcel: Parcel) : this(
        type = MediaType.valueOf(requireNotNull(parcel.readString())),
        isSelected = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(type.name)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileTabItem> {
        override fun createFromParcel(parcel: Parcel): FileTabItem = FileTabItem(parcel)
        override fun newArray(size: Int): Array<FileTabItem?> = arrayOfNulls(size)
    }
}
