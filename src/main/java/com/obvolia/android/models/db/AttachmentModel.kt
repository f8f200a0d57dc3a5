/*
 * Describes an attachment record with Gson field names and hand-written Parcelable support.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order: localId,
 * serverId, url, meta, then a flag with an optional metaVoice, then localPath, methodType and
 * created. Changing a field means updating both methods together.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName as c_2

data class AttachmentModel(
    var localId : Long,
    @c_2("id")
    var serverId: Long,
    var url : String,
    var meta : MetaInfo,
    var metaVoice : MetaInfoVoice? = null,
    var localPath : String? = null,
    @c_2("method_type")
    var methodType : String? = null,
    var created : Long = 0L,
) : Parcelable {
    /**
     * The no-arg constructor gives zero IDs, an empty url and a zeroed MetaInfo, with metaVoice
     * and localPath null, methodType null and created 0.
     */
    constructor() : this(0L, 0L, "", MetaInfo(0, 0, "", "", 0L), null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(localId)
        parcel.writeLong(serverId)
        parcel.writeString(url)
        // MetaInfo writes itself inline at this point, so the reader must call its creator at the
        // same position.
        meta.writeToParcel(parcel, flags)
        // Presence flag precedes the optional voice meta
        val metaVoice = this.metaVoice
        if (metaVoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metaVoice.writeToParcel(parcel, flags)
        }
        parcel.writeString(localPath)
        parcel.writeString(methodType)
        parcel.writeLong(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TABLE_NAME = "attachments"

        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentModel> = object : Parcelable.Creator<AttachmentModel> {
            // Reads fields in the exact write order. url must be non-null or the !! throws, and a
            // flag of 0 gives a null metaVoice.
            override fun createFromParcel(parcel: Parcel): AttachmentModel {
                return AttachmentModel(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcelableCreator<MetaInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<MetaInfoVoice>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<AttachmentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
