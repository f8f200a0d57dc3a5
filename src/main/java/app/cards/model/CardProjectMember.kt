/*
 * A Parcelable group entry for card member lists, written and read by hand. writeToParcel puts the
 * fields in a fixed order, with an int flag before each nullable non-string field. CREATOR reads
 * them back in exactly that order, so the two must change together.
 */
package app.cards.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.db.GroupModel

data class CardProjectMember(
    override val groupId: Long,
    override val title: String,
    override val avatar: String?,
    override val isSelected: Boolean,
    val usersCount: Int?,
    val groupPolicy: GroupModel.Policy?
): BaseGroupMember() {
    /**
     * The id is derived from groupId, e.g. groupId 3 gives id 12603 and groupId 0 gives 0.
     */
    override val id: Long get() {
        return groupId * 4201
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        parcel.writeString(title)
        parcel.writeString(avatar)
        parcel.writeInt(if (isSelected) 1 else 0)
        // An Int can't be written as null, so a 0 or 1 flag goes first, and the value follows only
        // after a 1.
        if (usersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usersCount)
        }
        if (groupPolicy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The policy writes itself here, and createFromParcel reads it back with the Policy
            // creator after a flag of 1.
            groupPolicy.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CardProjectMember> {
        override fun createFromParcel(parcel: Parcel): CardProjectMember {
            // The title is always written from a non-null String, so the !! on its read holds for
            // parcels this class wrote.
            return CardProjectMember(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcelableCreator<GroupModel.Policy>().createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<CardProjectMember?> {
            return arrayOfNulls(size)
        }
    }
}
