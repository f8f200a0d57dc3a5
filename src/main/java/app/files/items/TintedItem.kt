/*
 * Models three kinds of tinted summary rows, each holding a drawable, a background color, a title
 * string resource and a count. Each subclass repeats the same four fields as its own public
 * properties and passes them to the private base parameters. Each one matches rows by its subclass
 * type and compares content with data-class equality. It writes the four ints to a Parcel in one
 * fixed order, and its Parcel constructor reads them back in that order.
 */
package app.files.items

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.adapter.model.DiffItem
import app.adapter.model.Identifiable
import app.adapter.model.ListItem

/**
 * The base keeps its own private copies of the four values; code outside reads the subclass
 * properties instead.
 */
sealed class TintedItem(
    @DrawableRes private val imageId: Int, @ColorRes private val backgroundTint: Int,
    @StringRes private val titleId: Int, private val count: Int
) : ListItem, Identifiable {

    data class FavoriteItem(
        @DrawableRes val imageId: Int, @ColorRes val backgroundTint: Int,
        @StringRes val titleId: Int, val count: Int
    ) : TintedItem(imageId, backgroundTint, titleId, count), Parcelable {
        /**
         * Any two FavoriteItem instances count as the same row, so a changed count or tint shows
         * up as a content change rather than as a new row.
         */
        override fun isTheSame(other: DiffItem): Boolean = other is FavoriteItem

        override fun isContentTheSame(other: DiffItem): Boolean = other is FavoriteItem && equals(other)

        override fun toString(): String =
            "Favorite(imageId=$imageId, backgroundTint=$backgroundTint, titleId=$titleId, count=$count)"

        /**
         * Reads image, tint, title and count in the order writeToParcel writes them. Because all
         * four are ints, reordering either side would silently swap the values.
         */
        constructor(parcel: Parcel) : this(
            imageId = requireNotNull(parcel.readInt()),
            backgroundTint = requireNotNull(parcel.readInt()),
            titleId = requireNotNull(parcel.readInt()),
            count = requireNotNull(parcel.readInt())
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(imageId)
            writeInt(backgroundTint)
            writeInt(titleId)
            writeInt(count)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FavoriteItem> {
            override fun createFromParcel(parcel: Parcel): FavoriteItem = FavoriteItem(parcel)
            override fun newArray(size: Int): Array<FavoriteItem?> = arrayOfNulls(size)
        }
    }

    data class MyDraftsItem(
        @DrawableRes val imageId: Int, @ColorRes val backgroundTint: Int,
        @StringRes val titleId: Int, val count: Int
    ) : TintedItem(imageId, backgroundTint, titleId, count), Parcelable {
        /**
         * As with FavoriteItem, the subclass type alone identifies the row.
         */
        override fun isTheSame(other: DiffItem): Boolean = other is MyDraftsItem

        override fun isContentTheSame(other: DiffItem): Boolean = other is MyDraftsItem && equals(other)

        override fun toString(): String =
            "MyDrafts(imageId=$imageId, backgroundTint=$backgroundTint, titleId=$titleId, count=$count)"

        /**
         * Uses the same field order as writeToParcel below: image, tint, title, count.
         */
        constructor(parcel: Parcel) : this(
            imageId = requireNotNull(parcel.readInt()),
            backgroundTint = requireNotNull(parcel.readInt()),
            titleId = requireNotNull(parcel.readInt()),
            count = requireNotNull(parcel.readInt())
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(imageId)
            writeInt(backgroundTint)
            writeInt(titleId)
            writeInt(count)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MyDraftsItem> {
            override fun createFromParcel(parcel: Parcel): MyDraftsItem = MyDraftsItem(parcel)
            override fun newArray(size: Int): Array<MyDraftsItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Has the same layout as the other two kinds; only the subclass type and its toString label
     * differ.
     */
    data class MyIdeasItem(
        @DrawableRes val imageId: Int, @ColorRes val backgroundTint: Int,
        @StringRes val titleId: Int, val count: Int
    ) : TintedItem(imageId, backgroundTint, titleId, count), Parcelable {
        /**
         * Matches only another MyIdeasItem, so an ideas row is never diffed against a drafts or
         * favorite row, even when their fields are equal.
         */
        override fun isTheSame(other: DiffItem): Boolean = other is MyIdeasItem

        override fun isContentTheSame(other: DiffItem): Boolean = other is MyIdeasItem && equals(other)

        override fun toString(): String =
            "MyIdeas(imageId=$imageId, backgroundTint=$backgroundTint, titleId=$titleId, count=$count)"

        /**
         * Must stay in step with writeToParcel below, which writes the same four ints.
         */
        constructor(parcel: Parcel) : this(
            imageId = requireNotNull(parcel.readInt()),
            backgroundTint = requireNotNull(parcel.readInt()),
            titleId = requireNotNull(parcel.readInt()),
            count = requireNotNull(parcel.readInt())
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(imageId)
            writeInt(backgroundTint)
            writeInt(titleId)
            writeInt(count)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MyIdeasItem> {
            override fun createFromParcel(parcel: Parcel): MyIdeasItem = MyIdeasItem(parcel)
            override fun newArray(size: Int): Array<MyIdeasItem?> = arrayOfNulls(size)
        }
    }
}
