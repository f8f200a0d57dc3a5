package com.obvolia.android.models.server

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.obvolia.android.models.common.PaginatorItem
import com.obvolia.android.models.db.MetaInfo
import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Parcel order is id, urls, url, then meta; createFromParcel reads them back in that same order.
 */
data class FileAttachmentServer(
    @field:ColumnName("id") var attachmentId: Long = 0L,
    @field:ColumnName("urls_with_name") var urls : List<String> = listOf(),
    @Deprecated("use meta.alternative") var url: String? = "",
    var meta: MetaInfo = MetaInfo()
) : Parcelable, PaginatorItem<Long, Long> {

    override val identificator: Long
        get() = attachmentId

    /**
     * Uses the same attachment id as identificator, so items with equal ids count as duplicates.
     */
    override fun distinctBy(): Long = attachmentId

    // Falls back to a resized variant of the url when no image alternative exists
    val cropped: String?
        get() = cropped() ?: url?.takeIf { it.replace("/", "").isNotEmpty() }?.plus("?width=256&height=256")

    // Url of the smallest image alternative
    private fun cropped(): String? {
        // Null when alternatives is null or has no image entry. The content type check ignores
        // case.
        return meta.alternatives?.filter { it.contentType.startsWith("image", true) }?.minByOrNull { it.size }?.url
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(attachmentId)
        parcel.writeStringList(urls)
        parcel.writeString(url)
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileAttachmentServer> {
        override fun createFromParcel(parcel: Parcel): FileAttachmentServer {
            // The urls list is always written as a non-null list, so the read-back is non-null.
            return FileAttachmentServer(parcel.readLong(), parcel.createStringArrayList()!!, parcel.readString(), parcelableCreator<MetaInfo>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FileAttachmentServer?> {
            return arrayOfNulls(size)
        }
    }

}
