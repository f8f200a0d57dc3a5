/*
 * Holds one on/off state as a list row, parcelled as a single Int and diffed on that state.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class SwitchItem(val checked: Boolean): ListItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // true is stored as 1 and false as 0; the reader treats any nonzero Int as true.
        out.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents() = 0

    override fun isTheSame(other: DiffItem) = other is SwitchItem

    override fun isContentTheSame(other: DiffItem) = other is SwitchItem && other.checked == checked

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchItem> {
            override fun createFromParcel(parcel: Parcel) = SwitchItem(
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<SwitchItem>(size)
        }
    }
}
