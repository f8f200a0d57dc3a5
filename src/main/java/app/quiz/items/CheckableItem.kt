/*
 * Defines a list row with an id, text, a selection flag and an optional badge. It can be written
 * to and rebuilt from a Parcel, and compared by a diffing adapter. writeToParcel and CREATOR must
 * keep the same field order.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class CheckableItem(
    val id: String, val text: String, var selected: Boolean = false, val badgeResId: Int? = null
): ListItem, Parcelable {
    /**
     * Field order here is the wire format. CREATOR must read id, text, selected, then the badge,
     * in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
        out.writeInt(if (selected) 1 else 0)
        // A nullable Int is written as a presence flag, 0 or 1, followed by the value only when
        // present, so a badge of 5 becomes 1, 5 and null becomes just 0.
        badgeResId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Any two CheckableItem instances count as the same row whatever their id, so differences
     * surface only through isContentTheSame.
     */
    override fun isTheSame(other: DiffItem) = other is CheckableItem

    override fun isContentTheSame(other: DiffItem): Boolean = other is CheckableItem && other.id == id && other.text == text && other.selected == selected && other.badgeResId == badgeResId

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckableItem> {
            override fun createFromParcel(parcel: Parcel) =
                CheckableItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<CheckableItem>(size)
        }
    }
}
