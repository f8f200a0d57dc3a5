/*
 * Models a labelled row with an optional drawable icon and a count. It is parcelled as label, icon
 * flag with an optional value, then count, and diffed on all three fields.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class LabelItem(
    val label: String?,
    @DrawableRes val iconResId: Int?,
    val count: Int
): ListItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        // The icon's flag comes before its value so the reader knows whether to take one more Int;
        // for example, a null icon writes 0 and the count follows directly.
        iconResId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeInt(count)
    }

    override fun describeContents() = 0

    override fun isTheSame(other: DiffItem) = other is LabelItem

    override fun isContentTheSame(other: DiffItem) = other is LabelItem && other.label == label && other.iconResId == iconResId && other.count == count

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LabelItem> {
            override fun createFromParcel(parcel: Parcel) = LabelItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<LabelItem>(size)
        }
    }
}
