/*
 * Holds a link with optional preview data and parcels it field by field. Nullable strings go
 * straight through writeString, while the nullable metaInfo and relationId are each preceded by an
 * int presence flag that createFromParcel checks before it reads the value. The companion also
 * holds the table name and the SQL text for looking up rows by link and for clearing the table.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LinkModel(

    val id: Long,

    val link: String,

    val url: String?,

    val title: String?,

    val description: String?,

    val icon: String?,

    var mimeType: String?,

    val metaInfo: MetaInfo?,

    var relationId: Long? = null
) : Parcelable {

    companion object {
        const val TABLE_NAME = "links"
        const val COLUMN_ID = "id"
        const val COLUMN_LINK = "link"
        const val MIME_TYPE_CARD = "application/card"

        /**
         * The :links placeholder is bound to a collection of strings, and the query matches every
         * row whose link equals one of them.
         */
        const val QUERY_BY_LINKS = """
            SELECT *
            FROM links
            WHERE link IN (:links)
            """

        const val DELETE_ALL = "DELETE FROM $TABLE_NAME"

        @JvmField
        val CREATOR: Parcelable.Creator<LinkModel> = Creator()
    }

    /**
     * Builds a bare link from its string alone, with id 0 and every other field null; relationId
     * is null through its default.
     */
    constructor(linkStr: String) : this(
        id = 0,
        link = linkStr,
        url = null,
        title = null,
        description = null,
        icon = null,
        mimeType = null,
        metaInfo = null
    )

    class Creator : Parcelable.Creator<LinkModel> {
        override fun createFromParcel(parcel: Parcel): LinkModel {
            return LinkModel(
                id = parcel.readLong(),
                link = parcel.readString()!!,
                url = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                icon = parcel.readString(),
                mimeType = parcel.readString(),
                metaInfo = if (parcel.readInt() == 0) null else parcelableCreator<MetaInfo>().createFromParcel(parcel),
                relationId = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LinkModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(link)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(mimeType)
        // Writes 0 when metaInfo is absent, or 1 followed by the MetaInfo body, which the reader
        // decodes with MetaInfo's parcelize creator; the writer and reader must keep this order.
        if (metaInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metaInfo!!.writeToParcel(parcel, flags)
        }

        // The same flag scheme applies here. For example, a relationId of 42 is written as the int
        // 1 followed by the long 42, and a null relationId is written as a lone 0.
        if (relationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(relationId!!)
        }
    }
}
