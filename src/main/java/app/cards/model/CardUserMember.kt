/*
 * A Parcelable user entry for card member lists that implements BaseGroupMember alongside
 * CardProjectMember. Its parcel layout is userId, title, avatar, isSelected, jobTitle, isAuthor,
 * and CREATOR reads the fields back in that order.
 */
package app.cards.model

import android.os.Parcel
import android.os.Parcelable

data class CardUserMember(
    val userId: Long,
    override val title: String,
    override val avatar: String?,
    override val isSelected: Boolean = false,
    val jobTitle: String? = null,
    val isAuthor: Boolean = false
) : BaseGroupMember() {
    /**
     * For example, userId 2 gives id 3754, while groupId below stays 2.
     */
    override val id: Long get() {
        return userId * 1877
    }

    override val groupId: Long get() {
        return userId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(title)
        parcel.writeString(avatar)
        parcel.writeInt(if (isSelected) 1 else 0)
        // jobTitle goes through writeString, which accepts null, so it needs no presence flag,
        // unlike the usersCount Int in CardProjectMember.
        parcel.writeString(jobTitle)
        // Both booleans are stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isAuthor) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CardUserMember> {
        override fun createFromParcel(parcel: Parcel): CardUserMember {
            return CardUserMember(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardUserMember?> {
            return arrayOfNulls(size)
        }
    }
}
