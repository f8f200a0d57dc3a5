/*
 * Holds an optional camera frame bitmap as a list entry that can be diffed and passed through a
 * Parcel. The frame is written and read as a single Parcelable, so a null frame comes back as
 * null. Equality, hashCode and the content check all rest on the frame.
 */
package app.media

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

class CameraCaptureItem(private val frame: Bitmap? = null): ListItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(frame, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Every capture item counts as the same entry; whether it is rebound depends on the content
     * check.
     */
    override fun isTheSame(other: DiffItem) = other is CameraCaptureItem

    override fun isContentTheSame(other: DiffItem) = other is CameraCaptureItem && this == other
    companion object CREATOR : Parcelable.Creator<CameraCaptureItem> {
        override fun createFromParcel(parcel: Parcel): CameraCaptureItem {
            return CameraCaptureItem(parcel.readParcelable(CameraCaptureItem::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<CameraCaptureItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraCaptureItem) return false

        // Frames are compared with Bitmap's own equals.
        if (frame != other.frame) return false

        return true
    }

    override fun hashCode(): Int {
        // A null frame hashes to 0.
        return frame?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CameraCaptureItem(frame=$frame)"
    }

}
