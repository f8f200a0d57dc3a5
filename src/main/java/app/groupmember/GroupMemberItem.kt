/*
 * Holds the data of one group member row, which is searched by text, compared by a list differ and
 * carried through a Parcel. writeToParcel and GroupMemberItemCreator must use the same field order
 * and encodings, or reading back misaligns every later field. The companion's CREATOR exposes the
 * creator as the static field that Parcelable lookup expects. avatarOptions derives the avatar
 * request from the cropped image, thumbNailText and id.
 */
package app.groupmember

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate
import com.obvolia.android.models.db.GroupMember
import com.obvolia.android.models.server.FileAttachmentServer

data class GroupMemberItem(
    val id: Long,
    val fullName: String,
    val thumbNailText: String,
    val role: GroupMember.Role = GroupMember.Role.MEMBER,
    val avatar: FileAttachmentServer? = null,
    var status: GroupMember.Status = GroupMember.Status.ACTIVE,
    val showDelete: Boolean = false,
    val phone: String? = null,
    val email: String? = null,
    val jobTitle: String? = null,
    val selected: Boolean = false
):
    Parcelable,
    AvatarDelegate.AvatarOptionsHolder,
    ListItem {

    /**
     * Built anew on each read from the cropped attachment, or null when there is no avatar, along
     * with thumbNailText and id.
     */
    override val avatarOptions: AvatarDelegate.AvatarOptions
        get() = AvatarDelegate.AvatarOptions(avatar?.cropped, 16, thumbNailText, id)

    /**
     * Case-insensitive substring match on the full name, email or phone; jobTitle is not searched,
     * and a null email or phone counts as no match, so "ann" matches the full name "Anna Lee".
     */
    fun matchesText(text: String): Boolean {
        return fullName.contains(text, true) ||
                email?.contains(text, true) == true ||
                phone?.contains(text, true) == true ||
                phone?.contains(text, true) == true
    }

    class GroupMemberItemCreator : Parcelable.Creator<GroupMemberItem> {
        /**
         * Reads the fields in the exact order writeToParcel writes them. The !! on fullName,
         * thumbNailText and the enum names throws if a null was written, and valueOf throws
         * IllegalArgumentException for an enum name it does not know.
         */
        override fun createFromParcel(parcel: Parcel): GroupMemberItem =
            GroupMemberItem(
                id = parcel.readLong(),
                fullName = parcel.readString()!!,
                thumbNailText = parcel.readString()!!,
                role = GroupMember.Role.valueOf(parcel.readString()!!),
                avatar = if (parcel.readInt() == 0) null else FileAttachmentServer.CREATOR.createFromParcel(parcel),
                status = GroupMember.Status.valueOf(parcel.readString()!!),
                showDelete = parcel.readInt() != 0,
                phone = parcel.readString(),
                email = parcel.readString(),
                jobTitle = parcel.readString(),
                selected = parcel.readInt() != 0
            )

        /**
         * Returns an array with every slot set to null, as Parcelable.Creator requires for
         * newArray.
         */
        override fun newArray(size: Int): Array<GroupMemberItem?> = arrayOfNulls(size)
    }

    /**
     * Data-class equality compares all constructor properties, so a change in status or selected
     * counts as changed content.
     */
    override fun isContentTheSame(other: DiffItem): Boolean {
        return this == other
    }

    /**
     * Identity rests on id alone, so the differ treats an edited member as the same row.
     */
    override fun isTheSame(other: DiffItem): Boolean = other is GroupMemberItem && other.id == this.id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(fullName)
        dest.writeString(thumbNailText)
        dest.writeString(role.name)
        // A leading int of 0 means no avatar, and 1 means the avatar's own parcel data follows;
        // createFromParcel checks this flag before reading.
        if(avatar == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            avatar.writeToParcel(dest, flags)
        }
        dest.writeString(status.name)
        // Booleans go out as 1 or 0 and are read back as != 0.
        dest.writeInt(if (showDelete) 1 else 0)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(jobTitle)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GroupMemberItem> = GroupMemberItemCreator()
    }
}
