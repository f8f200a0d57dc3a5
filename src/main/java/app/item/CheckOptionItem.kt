/*
 * Immutable adapter row for one checkable option that can also be written to a Parcel. isTheSame
 * pairs old and new rows by id alone, while isContentTheSame uses equals over all five fields. So
 * changing the text, position or check state keeps the row but marks it as changed. writeToParcel
 * and CREATOR must write and read the fields in the same order.
 */
package app.item

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem

class CheckOptionItem(
    private val itemId: Long,
    private val itemType: String,
    private val position: Float,
    private val text: String,
    private val isChecked: Boolean,
) : AbstractComponent {

    override fun getId() = itemId

    override fun getType() = itemType

    override fun getPos() = position

    override fun isContentTheSame(other: DiffItem)
            = other is CheckOptionItem && other == this

    override fun isTheSame(other: DiffItem)
            = other is CheckOptionItem && other.id == id

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(itemId)
        out.writeString(itemType)
        out.writeFloat(position)
        out.writeString(text)
        out.writeInt(if (isChecked) 1 else 0)
    }

    fun getText() = text

    fun isChecked() = isChecked

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckOptionItem) return false

        if (itemId != other.itemId) return false
        if (itemType != other.itemType) return false
        // Floats are compared with compareTo, which treats NaN as equal to NaN and 0.0 as
        // different from -0.0, matching Float.hashCode.
        if (position.compareTo(other.position) != 0) return false
        if (text != other.text) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    /**
     * Folds the fields left to right as result = 31 * result + field, starting from itemId and
     * using the same fields as equals.
     */
    override fun hashCode()
        = 31 * (
            31 * (
                31 * (
                    31 * itemId.hashCode()
                    + itemType.hashCode()
                ) + position.hashCode()
            ) + text.hashCode()
        ) + isChecked.hashCode()

    override fun toString(): String {
        return "CheckOptionItem(id=$itemId, type=$itemType, pos=$position, text=$text, isChecked=$isChecked)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckOptionItem> = object : Parcelable.Creator<CheckOptionItem> {
            // Named arguments are evaluated in the order written, so this list is the read order
            // and must mirror writeToParcel. Any nonzero int reads back as checked.
            override fun createFromParcel(parcel: Parcel) = CheckOptionItem(
                itemId = parcel.readLong(),
                itemType = parcel.readString(),
                position = parcel.readFloat(),
                text = parcel.readString(),
                isChecked = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<CheckOptionItem>(size)
        }
    }
}
