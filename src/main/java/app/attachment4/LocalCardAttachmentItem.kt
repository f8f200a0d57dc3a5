/*
 * A card attachment stored on the device that can be compared for list diffing and sent through a
 * Parcel. writeToParcel writes its four fields in a fixed order, LocalCreator reads them back in
 * that same order, and CREATOR hands that creator to the Android framework.
 */
package app.attachment4

import android.os.Parcel
import android.os.Parcelable

class LocalCardAttachmentItem(
    private val localId: Long,
    private val fileName: String,
    private val localPath: String?,
    private val size: String,
) : AttachmentItem(localId, fileName, localPath, size) {

    override fun getLocalId(): Long = localId

    override fun describeContents(): Int = 0

    /**
     * Compares all four fields. Two items with the same localId but a different size are therefore
     * the same list row with changed content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalCardAttachmentItem) return false

        if (localId != other.localId) return false
        if (fileName != other.fileName) return false
        if (localPath != other.localPath) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localId.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + (localPath?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalCardAttachmentItem(localId=$localId, fileName=$fileName, localPath=$localPath, size=$size)"
    }

    /**
     * The order here must match createFromParcel. localPath may be null, but fileName and size are
     * read back with a non-null assertion.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(localId)
        out.writeString(fileName)
        out.writeString(localPath)
        out.writeString(size)
    }

    class LocalCreator : Parcelable.Creator<LocalCardAttachmentItem> {

        override fun createFromParcel(parcel: Parcel): LocalCardAttachmentItem {
            return LocalCardAttachmentItem(
                localId = parcel.readLong(),
                fileName = parcel.readString()!!,
                localPath = parcel.readString(),
                size = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LocalCardAttachmentItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalCardAttachmentItem> = LocalCreator()
    }
}
