/*
 * Carries three optional integers that style a bundle and makes them parcelable. Each field is
 * written as a presence flag, 0 for null or 1 followed by the value, and CREATOR reads them back
 * in the same order.
 */
package app.bundle

import android.os.Parcel
import android.os.Parcelable

data class ItemBundleConfig(
    val background: Int?,
    val cornerColor: Int?,
    val visibleCount: Int?,
) : Parcelable {

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (background == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(background)
        }
        if (cornerColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cornerColor)
        }
        if (visibleCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(visibleCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemBundleConfig> = object : Parcelable.Creator<ItemBundleConfig> {
            override fun createFromParcel(parcel: Parcel): ItemBundleConfig {
                // Kotlin evaluates arguments left to right, so the reads follow the writes; the
                // third check is inverted but still reads a value only after a nonzero flag.
                return ItemBundleConfig(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                )
            }

            override fun newArray(size: Int): Array<ItemBundleConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
