/*
 * Header row carrying a text id, a text size and a start margin, diffed on the text id only and
 * parcelled as three values.
 */
package nr

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

data class HeaderItem(

    val textId: Int,
    val textSize: Float = 26f,
    val marginStart: Int = 16

) : ListItem, Parcelable {

    /**
     * Only textId is compared, so a change to textSize or marginStart alone does not mark the row
     * as changed.
     */
    override fun isContentTheSame(other: DiffItem) = other is HeaderItem && textId == other.textId

    /**
     * Any two headers count as the same row, so a header whose textId changes is updated in place
     * rather than replaced.
     */
    override fun isTheSame(other: DiffItem) = other is HeaderItem

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(textId)
        parcel.writeFloat(textSize)
        parcel.writeInt(marginStart)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderItem> {
        override fun createFromParcel(parcel: Parcel): HeaderItem {
            // Reads the fields in the order writeToParcel writes them: int, float, int.
            return HeaderItem(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HeaderItem?> {
            return arrayOfNulls(size)
        }
    }

}
