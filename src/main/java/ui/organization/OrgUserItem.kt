/*
 * Represents an organization member row in a list. It supplies avatar options built from the name,
 * identity and content rules for list diffing, and Parcelable support. writeToParcel and CREATOR
 * must read and write the fields in the same order and with the same encodings, or the fields
 * after a mismatch are read wrong.
 */
package ui.organization

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate.AvatarOptions
import app.emoji.model.AvatarDelegate.AvatarOptionsHolder
import com.obvolia.android.models.db.OrganizationStatus
import java.util.Locale
import kotlin.jvm.JvmField

data class OrgUserItem(
    val id: Long,
    val name: String,
    val username: String?,
    val jobTitle: String?,
    val avatar: String?,
    var status: OrganizationStatus?,
    val isBot: Boolean
) : ListItem, AvatarOptionsHolder, Parcelable {
    /**
     * Builds the avatar initial from the name's first character, title-cased when it is lowercase.
     * For example, "anna" gives "A". An empty name gives an empty initial. substring(1) is always
     * empty here because firstLetter holds one character.
     */
    override val avatarOptions: AvatarOptions
        get() {
            var firstLetter = name.firstOrNull()?.toString() ?: ""
            if (firstLetter.isNotEmpty()) {
                firstLetter = firstLetter[0].run {
                    if (isLowerCase()) {
                        titlecase(Locale.getDefault())
                    } else {
                        toString()
                    }
                } + firstLetter.substring(1)
            }
            return AvatarOptions(
                avatar,
                28,
                firstLetter,
                id
            )
        }

    /**
     * Uses data-class equality over all seven properties. Because isTheSame compares only id, a
     * change to the mutable status counts as the same row with new content.
     */
    override fun isContentTheSame(other: DiffItem) = other is OrgUserItem && this == other

    override fun isTheSame(other: DiffItem) = other is OrgUserItem && id == other.id

    override fun describeContents() = 0


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(username)
        out.writeString(jobTitle)
        out.writeString(avatar)
        // Presence marker for the nullable status
        val status = status
        if (status == null) {
            // 0 means absent. 1 means present and is followed by the status's own parcel data. The
            // reader treats any nonzero value as present.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        out.writeInt(if (isBot) 1 else 0)
    }

    companion object {
        @JvmField
        final val CREATOR = object : Parcelable.Creator<OrgUserItem> {
            override fun createFromParcel(parcel: Parcel) = OrgUserItem(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                username = parcel.readString(),
                jobTitle = parcel.readString(),
                avatar = parcel.readString(),
                status = if (parcel.readInt() == 0) null else OrganizationStatus.CREATOR.createFromParcel(parcel),
                isBot = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<OrgUserItem?> = arrayOfNulls(size)
        }
    }
}
