/*
 * Marks the empty state in the admin list and is parcelled by hand.
 */
package ui.orguser

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class PlaceholderItem : ListItem {

  /**
   * Any PlaceholderItem matches any other in both checks, so a diff treats two of them as the same
   * unchanged row.
   */
  override fun isContentTheSame(other: DiffItem): Boolean {
    return other is PlaceholderItem
  }

  override fun isTheSame(other: DiffItem): Boolean {
    return other is PlaceholderItem
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes a single int 1, which createFromParcel reads and discards, so writing and reading
   * consume the same number of bytes.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    return parcel.writeInt(1)
  }

  object PlaceholderItemCreator: Parcelable.Creator<PlaceholderItem> {
    override fun createFromParcel(parcel: Parcel): PlaceholderItem {
      parcel.readInt()
      return PlaceholderItem()
    }

    override fun newArray(size: Int): Array<PlaceholderItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PlaceholderItem> = PlaceholderItemCreator
  }
}
