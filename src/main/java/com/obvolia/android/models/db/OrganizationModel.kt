/*
 * Holds one organization record, with Gson names on the fields whose JSON keys differ, and is made
 * Parcelable by hand. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so any field that is added, removed
 * or reordered must change in both together. Each nullable nested object (avatar, unreadCount,
 * welcomePicture) is preceded by an int flag, 1 when present and 0 when null. Booleans travel as
 * the ints 1 or 0. Status is handed to OrganizationStatus, which writes its constant name.
 */
package com.obvolia.android.models.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ColumnName
import com.obvolia.android.models.server.FileAttachmentServer

data class OrganizationModel(
    var id: Long,
    var slug: String,
    var title: String,
    var description: String?,
    var domain: String?,
    @ColumnName("is_deleted") var isDeleted: Boolean = false,
    @ColumnName("last_event_date") var lastEventDate: Long = 0L,
    @ColumnName("attachment") var avatar: FileAttachmentServer? = null,
    @ColumnName("creator_id") var creatorId: Long,
    @ColumnName("unread_count") var unreadCount: UnreadCount?,
    var status: OrganizationStatus,
    @ColumnName("legal_text") var legalText: String?,
    @ColumnName("welcome_text") var welcomeText: String?,
    @ColumnName("welcome_picture") var welcomePicture: FileAttachmentServer? = null,
    @ColumnName("apply_by_link") var applyByLink: Boolean = false,
    @ColumnName("apply_with_moderation") var withModeration: Boolean = false,
    @ColumnName("general_chat_id") var generalChatId: Long = 0L
) : Parcelable {

    /**
     * Fills the first fourteen parameters by position and leaves applyByLink, withModeration and
     * generalChatId at their defaults. Status starts as NONE, and the nullable objects start as
     * null.
     */
    constructor() : this(
        0L, "", "", "", "", false, 42L, null, 0L, null, OrganizationStatus.NONE, null, null, null
    )

    companion object {
        const val TABLE_NAME = "organizations"

        // Android looks up a static CREATOR field to rebuild instances, and @JvmField exposes this
        // property as that field rather than through a getter.
        @JvmField
        val CREATOR: Parcelable.Creator<OrganizationModel> = Creator()
    }

    class Creator : Parcelable.Creator<OrganizationModel> {
        /**
         * slug and title are read with !!, so this relies on the writer having stored non-null
         * strings, which their non-null property types guarantee.
         */
        override fun createFromParcel(parcel: Parcel) = OrganizationModel(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readLong(),
            if (parcel.readInt() == 0) null else FileAttachmentServer.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else UnreadCount.CREATOR.createFromParcel(parcel),
            OrganizationStatus.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) FileAttachmentServer.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<OrganizationModel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(domain)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeLong(lastEventDate)
        // The flag lets the reader tell a null avatar from a present one. For example, a null
        // avatar writes only 0, and the reader then skips FileAttachmentServer parsing.
        avatar?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeLong(creatorId)
        unreadCount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        status.writeToParcel(parcel, flags)
        parcel.writeString(legalText)
        parcel.writeString(welcomeText)
        welcomePicture?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (applyByLink) 1 else 0)
        parcel.writeInt(if (withModeration) 1 else 0)
        parcel.writeLong(generalChatId)
    }

    override fun describeContents() = 0
}
