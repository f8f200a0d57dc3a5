/*
 * Search list item for a user profile together with the current organisation id, matched by the
 * profile's user id and parcelled as the profile followed by that id.
 */
package nr

import android.os.Parcel
import android.os.Parcelable
import com.obvolia.android.models.domain.FullProfile
import app.adapter.model.DiffItem
import app.adapter.model.ListItem

data class UserChatSearchItem(
    val profile: FullProfile,
    val currentOrgId: Long,

    ) : ListItem, Parcelable {

    /**
     * Data-class equality covers both the profile and currentOrgId, so a change to either marks
     * the row as changed.
     */
    override fun isContentTheSame(other: DiffItem) =
        other is UserChatSearchItem && this == other

    override fun isTheSame(other: DiffItem) =
        other is UserChatSearchItem && profile.userModel.id == other.profile.userModel.id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        profile.writeToParcel(dest, flags)
        dest.writeLong(currentOrgId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserChatSearchItem> {
        /**
         * The profile creator must consume exactly what profile.writeToParcel wrote, or readLong
         * picks up the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel) =
            UserChatSearchItem(
                FullProfile.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )

        override fun newArray(size: Int) =
            arrayOfNulls<UserChatSearchItem>(size)
    }
}
