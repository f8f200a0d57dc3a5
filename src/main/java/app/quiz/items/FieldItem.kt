/*
 * Describes a form field row with an id, an optional title resource, optional text, a selection
 * flag and an optional badge resource, parcelled and compared by content. Both nullable resource
 * ids use a flag-then-value encoding, so writer and reader must stay in step or every later field
 * shifts.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class FieldItem(
    val id: String,
    @StringRes val titleResId: Int? = null,
    val text: String? = null,
    var selected: Boolean = false,
    @StringRes val badgeResId: Int? = null
): ListItem, Parcelable {
    /**
     * Wire order is id, title flag and value, text, selected, then badge flag and value.
     * CREATOR must mirror it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A null title writes only 0; a title of 7 writes 1 then 7.
        titleResId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(text)
        out.writeInt(if (selected) 1 else 0)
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
     * Matching is by type only; the id and every other field are compared in isContentTheSame.
     */
    override fun isTheSame(other: DiffItem) = other is FieldItem

    override fun isContentTheSame(other: DiffItem) = other is FieldItem && other.id == id && other.titleResId == titleResId && other.text == text && other.selected == selected && other.badgeResId == badgeResId

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldItem> {
            // Arguments are evaluated left to right, so each read consumes the parcel in the order
            // writeToParcel wrote it.
            override fun createFromParcel(parcel: Parcel) = FieldItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<FieldItem>(size)
        }
    }
}
