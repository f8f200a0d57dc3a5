/*
 * Describes one image or video from the device media store as a selectable list entry with a
 * counter, and can be diffed and passed through a Parcel. MediaType2 ties each kind to its
 * MediaStore external content URI, and the default item uri is built from that URI and uniqueId.
 * writeToParcel and CREATOR.createFromParcel handle the ten constructor fields in the same order,
 * storing the type by enum name and the flag as an int. isTheSame matches items by uniqueId alone,
 * so a change in selection or counter shows up as changed content of the same row.
 */
package app.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

@Suppress("ParcelClassOrObjectCreation")
data class MediaItem constructor(
    val uniqueId: Int,
    val name: String,
    val date: Int,
    val duration: Int = 0,
    val bucketId: Int,
    val bucketName: String,
    val type: MediaType2,
    val uri: Uri = Uri.withAppendedPath(type.contentUri, uniqueId.toString()),
    val isSelected: Boolean = false,
    val counter: Int = 0
) : Parcelable, ListItem {

    enum class MediaType2(val contentUri: Uri){
        IMAGE(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uniqueId)
        parcel.writeString(name)
        parcel.writeInt(date)
        parcel.writeInt(duration)
        parcel.writeInt(bucketId)
        parcel.writeString(bucketName)
        // Stored by name, so valueOf on read throws IllegalArgumentException if that constant has
        // been renamed or removed.
        parcel.writeString(type.name)
        parcel.writeParcelable(uri, flags)
        // Written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(counter)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isTheSame(other: DiffItem) = other is MediaItem && other.uniqueId == uniqueId

    /**
     * Content matches only when every constructor property is equal, including isSelected and
     * counter, so toggling selection rebinds the row.
     */
    override fun isContentTheSame(other: DiffItem) = other is MediaItem && this == other && other.uniqueId == uniqueId
            && other.name == name
            && other.date == date
            && other.duration == duration
            && other.bucketId == bucketId
            && other.bucketName == bucketName
            && other.type == type
            && other.uri == uri
            && other.isSelected == isSelected
            && other.counter == counter

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            // Arguments are read in the order they were written; the casts to String and Uri throw
            // if the parcel holds null at that position.
            return MediaItem(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() as String,
                MediaType2.valueOf(parcel.readString() as String),
                parcel.readParcelable<Uri>(MediaItem::class.java.classLoader) as Uri,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }


}
