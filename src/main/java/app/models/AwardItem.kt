/*
 * Wraps one optional Parcelable payload as a list row that can be written to a Parcel. Any two
 * AwardItems count as the same row, and their content differs only when their payloads are unequal
 * under data-class equality.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

data class AwardItem(val data: Parcelable?) : ListItem, Parcelable {
    override fun isTheSame(other: DiffItem) = other is AwardItem

    override fun isContentTheSame(other: DiffItem) = other is AwardItem && this == other

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    class AwardItemCreator : Parcelable.Creator<AwardItem> {
        override fun createFromParcel(source: Parcel): AwardItem =
            AwardItem(source.readParcelable(AwardItem::class.java.classLoader))

        override fun newArray(size: Int): Array<AwardItem?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AwardItem> = AwardItemCreator()
    }
}
