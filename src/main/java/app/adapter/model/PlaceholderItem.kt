/*
 * Stateless list item that diffs as the same as any other placeholder and is parcelled as a single
 * int.
 */
package app.adapter.model

import android.os.Parcel
import android.os.Parcelable

class PlaceholderItem() : ListItem {

    /**
     * Without an equals override this is identity, so only the very same instance counts as
     * unchanged.
     */
    override fun isContentTheSame(other: DiffItem) =
        other is PlaceholderItem && this == other

    override fun isTheSame(other: DiffItem) = other is PlaceholderItem

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int written here is read back and discarded in createFromParcel, which keeps both
        // sides in step.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PlaceholderItem> {
        override fun createFromParcel(parcel: Parcel): PlaceholderItem {
            parcel.readInt()
            return PlaceholderItem()
        }

        override fun newArray(size: Int): Array<PlaceholderItem?> {
            return arrayOfNulls(size)
        }
    }
}
