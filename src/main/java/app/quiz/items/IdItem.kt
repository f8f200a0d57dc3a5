/*
 * Wraps a single Int id as a list row that is parcelled as that one Int and diffed by type and id.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class IdItem(val id: Int): ListItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
    }

    override fun describeContents() = 0

    /**
     * Every IdItem matches every other IdItem here; a changed id shows only as changed content.
     */
    override fun isTheSame(other: DiffItem) = other is IdItem

    override fun isContentTheSame(other: DiffItem) = other is IdItem && other.id == id

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IdItem> {
            override fun createFromParcel(parcel: Parcel) = IdItem(
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<IdItem>(size)
        }
    }
}
