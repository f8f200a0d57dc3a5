/*
 * Describes a text row with an optional string resource id or literal text, plus size, margin and
 * color resource, which default to 18, 16 and the app text color. It is parcelled field by field
 * and diffed with the data class equality over all five properties.
 */
package app.quiz.items

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import net.obvolia.android.R

data class TextItem(
    val textId: Int? = null,
    val text: String? = null,
    val textSize: Float = 18f,
    val margin: Int = 16,
    @ColorRes val textColor: Int = R.color.appTextColor
): ListItem, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        textId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(text)
        // Size, margin and color are always written, defaults included, so the reader can take
        // them without flags.
        out.writeFloat(textSize)
        out.writeInt(margin)
        out.writeInt(textColor)
    }

    override fun describeContents() = 0

    override fun isTheSame(other: DiffItem) = other is TextItem

    /**
     * other == this uses the generated equals, so it compares every constructor property.
     */
    override fun isContentTheSame(other: DiffItem) = other is TextItem && other == this

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<TextItem> {
            override fun createFromParcel(parcel: Parcel) = TextItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TextItem>(size)
        }
    }
}
