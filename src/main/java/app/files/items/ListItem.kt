/*
 * Models the rows of a file listing as a sealed hierarchy of a header, a link, a document and an
 * image. The two dated kinds pass their date to the base constructor and also override getBaseId
 * to return it, while headers and links keep the base value of 0. Only the image kind can be
 * written to and rebuilt from a Parcel.
 */
package app.files.items

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.MetaInfo

/**
 * baseId defaults to 0 and is read only through getBaseId.
 */
sealed class ListItem(private val baseId: Long = 0) {

    // Dated items report their date here; the others keep the default of 0.
    open fun getBaseId(): Long = baseId

    data class HeaderItem(val title: String) : ListItem()

    data class LinkItem(
        val id: Long,
        val url: String,
        val title: String?,
        val description: String?,
        val icon: String?,
        val mimeType: String?,
        val metaInfo: MetaInfo?
    ) : ListItem() {

        override fun toString(): String =
            "AllFilesLinkItem(id=$id, url=$url, title=$title, description=$description, icon=$icon, mimeType=$mimeType, metaInfo=$metaInfo)"
    }

    data class AllFilesDocumentItem(
        val id: Long,
        val name: String,
        val author: String,
        val where: String,
        val date: Long,
        val size: Long,
        val url: String
    ) : ListItem(date) {

        /**
         * Returns the same date that was passed to the base constructor, so both routes give the
         * same value.
         */
        override fun getBaseId(): Long = date
    }

    data class AllFilesImageItem(
        val id: Long,
        val name: String,
        val author: String,
        val where: String,
        val date: Long,
        val size: Long,
        val url: String,
        val preview: String?
    ) : ListItem(date), Parcelable {

        override fun getBaseId(): Long = date

        /**
         * Reads the fields in exactly the order writeToParcel writes them; name, author, where and
         * url throw if they are read back as null, while preview may stay null.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readLong(),
            name = requireNotNull(parcel.readString()),
            author = requireNotNull(parcel.readString()),
            where = requireNotNull(parcel.readString()),
            date = parcel.readLong(),
            size = parcel.readLong(),
            url = requireNotNull(parcel.readString()),
            preview = parcel.readString()
        )

        /**
         * Any change to this order must be made in the Parcel constructor above as well.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeLong(id)
            writeString(name)
            writeString(author)
            writeString(where)
            writeLong(date)
            writeLong(size)
            writeString(url)
            writeString(preview)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<AllFilesImageItem> {
            override fun createFromParcel(parcel: Parcel): AllFilesImageItem = AllFilesImageItem(parcel)
            override fun newArray(size: Int): Array<AllFilesImageItem?> = arrayOfNulls(size)
        }
    }
}
