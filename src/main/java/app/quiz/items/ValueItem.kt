/*
 * Wraps one Int value as a list row that is parcelled as that Int alone and diffed by type and
 * value.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class ValueItem(val value: Int): ListItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
    }

    override fun describeContents() = 0

    override fun isTheSame(other: DiffItem) = other is ValueItem

    /**
     * Rows are matched by type alone; a different value marks changed content rather than a
     * different row.
     */
    override fun isContentTheSame(other: DiffItem) = other is ValueItem && other.value == value

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValueItem> {
            override fun createFromParcel(parcel: Parcel) = ValueItem(
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<ValueItem>(size)
        }
    }
}
