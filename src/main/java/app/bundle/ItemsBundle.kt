/*
 * Wraps a list of Parcelable items and an optional ItemBundleConfig as one list entry that can be
 * diffed and passed through a Parcel. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep: the count, each item, a 0 or 1 flag, then the config only when the flag is 1. Equality
 * and hashCode compare items and config by value, and the content check in the diff callbacks
 * relies on that equality.
 */
package app.bundle

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

@SuppressLint("ParcelClassOrObjectCreation")
class ItemsBundle(val items: List<Parcelable>, val config: ItemBundleConfig? = null) : ListItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many items to read; an empty list writes
        // just 0.
        parcel.writeInt(items.size)
        items.forEach { item ->
            parcel.writeParcelable(item, flags)
        }

        // A leading flag tells whether a config follows
        val it = config
        if (it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Any two bundles count as the same entry, so the content check alone decides whether a bundle
     * row is rebound.
     */
    override fun isTheSame(other: DiffItem)= other is ItemsBundle
    override fun isContentTheSame(other: DiffItem) = other is ItemsBundle && this == other

    override fun describeContents() = 0
    companion object CREATOR: Parcelable.Creator<ItemsBundle> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ItemsBundle {
            val size = parcel.readInt()
            // The list is typed nullable because readParcelable may return null; the cast on
            // return does not check elements.
            val list = ArrayList<Parcelable?>(size)
            repeat(size) {
                // Each item's class is resolved with ItemsBundle's class loader.
                list.add(parcel.readParcelable(ItemsBundle::class.java.classLoader))
            }
            // Any nonzero flag leads to reading a config, matching the 1 that writeToParcel
            // writes.
            val config = if (parcel.readInt() == 0) null else ItemBundleConfig.CREATOR.createFromParcel(parcel)
            return ItemsBundle(list as List<Parcelable>, config)
        }
        override fun newArray(size: Int) = arrayOfNulls<ItemsBundle>(size)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsBundle) return false

        if (items != other.items) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null config adds 0, so bundles with equal items and no config hash alike.
        result = 31 * result + (config?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemsBundle(items=$items, config=$config)"
    }

}
