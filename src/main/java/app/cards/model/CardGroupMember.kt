/*
 * Holds a concrete group entry with member count, policy and tag, and moves it through a Parcel by
 * hand. writeToParcel and CardGroupMemberCreator.createFromParcel must handle fields in the same
 * order. Each nullable field is preceded by a 0/1 presence flag, so changing one side without the
 * other shifts every later read.
 */
package app.cards.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.GroupModel

/**
 * As a data class, the equality that isContentTheSame relies on compares all seven constructor
 * properties.
 */
data class CardGroupMember(
    override val groupId: Long,
    override val title: String,
    override val avatar: String?,
    override val isSelected: Boolean = false,
    val usersCount: Int? = null,
    val groupPolicy: GroupModel.Policy? = null,
    val tag: GroupModel.Tag? = null
) : BaseGroupMember(), Parcelable {
    // List id derived from the group id
    override val id: Long
        get() = groupId * 4201

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(groupId)
        dest.writeString(title)
        dest.writeString(avatar)
        // The Boolean travels as an int, and on reading any non-zero value means true.
        dest.writeInt((if (isSelected) 1 else 0))
        // Each nullable value writes 0 when absent, or 1 followed by the value, so null and a
        // count of 0 stay distinct.
        if (usersCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(usersCount)
        }
        if (groupPolicy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            groupPolicy.writeToParcel(dest, flags)
        }
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
    }

    class CardGroupMemberCreator : Parcelable.Creator<CardGroupMember> {
        /**
         * Reads follow the exact write order. The title is asserted non-null because it was
         * written from a non-null String.
         */
        override fun createFromParcel(source: Parcel): CardGroupMember {
            return CardGroupMember(
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else parcelableCreator<GroupModel.Policy>().createFromParcel(source),
                if (source.readInt() == 0) null else parcelableCreator<GroupModel.Tag>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<CardGroupMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardGroupMember> = CardGroupMemberCreator()
    }
}
