/*
 * Represents a primary button row whose caption comes from an optional string resource id,
 * optional literal text, or both; it is parcelled and diffed on those two fields.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

data class PrimaryButtonItem(
    val textId: Int? = null,
    val text: String? = null
): ListItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // textId is written first as a flag and then its value, so CREATOR must read it before
        // text.
        textId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(text)
    }

    override fun describeContents() = 0

    override fun isTheSame(other: DiffItem) = other is PrimaryButtonItem

    override fun isContentTheSame(other: DiffItem) = other is PrimaryButtonItem && other.textId == textId && other.text == text

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrimaryButtonItem> {
            // The inline if reads the flag and, only when it is nonzero, a second Int for textId.
            override fun createFromParcel(parcel: Parcel) = PrimaryButtonItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PrimaryButtonItem>(size)
        }
    }
}
