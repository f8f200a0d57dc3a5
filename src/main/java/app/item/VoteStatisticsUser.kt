/*
 * Represents one user in vote statistics: name parts, email, avatar and an optional vote. As a
 * diffable ListItem it is the same item when ids match, and unchanged only when every field
 * matches. It builds avatar options with initials taken from the names or the email. As a
 * Parcelable it writes its fields in a fixed order that CREATOR reads back in the same order.
 */
package app.item

import android.os.Parcel
import android.os.Parcelable
import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate
import java.util.Locale

class VoteStatisticsUser(
    val id: Long,
    private val firstName: String?,
    private val lastName: String?,
    val fullName: String?,
    private val email: String?,
    private val avatar: String?,
    val vote: Int?
) : ListItem, AvatarDelegate.AvatarOptionsHolder, Parcelable {

    /**
     * Computed on every access rather than stored, so the initials always follow the current
     * fields.
     */
    override val avatarOptions: AvatarDelegate.AvatarOptions get() {
        val initials = initials()
        return AvatarDelegate.AvatarOptions(avatar, 16, initials, id)
    }

    /**
     * Uses the first letters of both names when both are present, otherwise the first letter of
     * the email, otherwise an empty string; for example, "ann" and "bell" give "ab", which becomes
     * "Ab".
     */
    private fun initials(): String {
        var result = ""
        if (firstName != null && lastName != null) {
            result = firstName.first() + lastName.first().toString()
        } else if (email != null) {
            result = email.first().toString()
        }

        // Only the first character is title-cased, using the default locale; an empty result stays
        // empty.
        return result.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

    override fun toString(): String =
        "VoteStatisticsUser(id=$id, firstName=$firstName, lastName=$lastName, fullName=$fullName, " +
                "email=$email, avatar=$avatar, vote=$vote)"

    /**
     * Combines the same fields that equals compares, so equal users always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (vote?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoteStatisticsUser) return false
        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (fullName != other.fullName) return false
        if (email != other.email) return false
        if (avatar != other.avatar) return false
        if (vote != other.vote) return false

        return true
    }


    /**
     * Relies on the full field-by-field equals, so any change, including the vote, marks the row
     * as changed.
     */
    override fun isContentTheSame(other: DiffItem) =
        (other is VoteStatisticsUser && this == other)

    /**
     * Identity rests on id alone, which lets DiffUtil treat an updated user as the same row.
     */
    override fun isTheSame(other: DiffItem) =
        (other is VoteStatisticsUser && other.id == id)

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly; reordering either side shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(avatar)
        // A presence flag precedes the vote value
        if (vote == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vote)
        }
    }

    companion object CREATOR : Parcelable.Creator<VoteStatisticsUser> {
        override fun createFromParcel(parcel: Parcel): VoteStatisticsUser {
            val id = parcel.readLong()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val fullName = parcel.readString()
            val email = parcel.readString()
            val avatar = parcel.readString()
            // Reads the presence flag first and only then the value, so a null vote consumes one
            // int and a present vote two.
            val vote = if (parcel.readInt() == 0) null else parcel.readInt()

            return VoteStatisticsUser(
                id, firstName, lastName, fullName, email, avatar, vote
            )
        }

        override fun newArray(size: Int): Array<VoteStatisticsUser?> {
            return arrayOfNulls(size)
        }
    }

}
