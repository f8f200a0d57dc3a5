/*
 * An attachment that has been uploaded, which adds the server ID, link, metadata and URI to the
 * local fields. It is diffed through AttachmentItem and passed between Android components as a
 * Parcel. writeToParcel writes eight values in a fixed order, UploadedCreator reads them in that
 * order, and CREATOR exposes the creator. The create factory gives every argument a default, so
 * callers pass only the values they need.
 */
package app.attachment4

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.MetaInfo

class UploadedCardAttachmentItem(
    private val localId: Long,
    private val fileName: String,
    private val localPath: String?,
    private val size: String,
    private val serverId: Long,
    private val link: String,
    private val meta: MetaInfo,
    private val uri: String,
) : AttachmentItem(localId, fileName, localPath, size) {

    override fun getLocalId(): Long = localId

    override fun describeContents(): Int = 0

    fun getFileName(): String = fileName

    fun getLink(): String = link

    /** The attachment's web address. */
    val url: String get() = link

    fun getMeta(): MetaInfo = meta

    fun getServerId(): Long = serverId

    fun getSize(): String = size

    fun getUri(): String = uri

    /**
     * Every field takes part, meta included. A change in any of them makes isContentTheSame report
     * a change, while isTheSame still matches on localId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadedCardAttachmentItem) return false

        if (localId != other.localId) return false
        if (fileName != other.fileName) return false
        if (localPath != other.localPath) return false
        if (size != other.size) return false
        if (serverId != other.serverId) return false
        if (link != other.link) return false
        if (meta != other.meta) return false
        if (uri != other.uri) return false

        return true
    }

    /**
     * Combines the same eight fields as equals with the usual multiply-by-31 scheme, so equal
     * items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = localId.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + (localPath?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + serverId.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + meta.hashCode()
        result = 31 * result + uri.hashCode()
        return result
    }

    override fun toString(): String {
        return "UploadedCardAttachmentItem(localId=$localId, fileName=$fileName, localPath=$localPath, size=$size, serverId=$serverId, link=$link, meta=$meta, uri=$uri)"
    }

    /**
     * meta writes itself between link and uri. createFromParcel must read it at exactly that
     * point, or uri is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(localId)
        out.writeString(fileName)
        out.writeString(localPath)
        out.writeString(size)
        out.writeLong(serverId)
        out.writeString(link)
        meta.writeToParcel(out, flags)
        out.writeString(uri)
    }

    class UploadedCreator : Parcelable.Creator<UploadedCardAttachmentItem> {

        override fun createFromParcel(parcel: Parcel): UploadedCardAttachmentItem {
            // Reads the values in write order and uses parcelableCreator to get MetaInfo's
            // creator. The non-null assertions throw if fileName, size, link or uri was written as
            // null.
            return UploadedCardAttachmentItem(
                localId = parcel.readLong(),
                fileName = parcel.readString()!!,
                localPath = parcel.readString(),
                size = parcel.readString()!!,
                serverId = parcel.readLong(),
                link = parcel.readString()!!,
                meta = parcelableCreator<MetaInfo>().createFromParcel(parcel),
                uri = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UploadedCardAttachmentItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Called with no arguments, this yields an item with zero IDs, size "0", empty text fields
         * and a fixed MetaInfo. localPath defaults to an empty string, not null.
         */
        fun create(
            localId: Long = 0,
            fileName: String = "",
            localPath: String? = "",
            size: String = "0",
            serverId: Long = 0,
            link: String = "",
            meta: MetaInfo = MetaInfo(1, 1),
            uri: String = "",
        ) = UploadedCardAttachmentItem(
            localId = localId,
            fileName = fileName,
            localPath = localPath,
            size = size,
            serverId = serverId,
            link = link,
            meta = meta,
            uri = uri,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<UploadedCardAttachmentItem> = UploadedCreator()
    }
}
