/*
 * Describes one contact row in the contact list and decides how it compares to other rows. It
 * supplies its own avatar settings, with initials made from the names. ContactListAdapter's
 * diffing uses isTheSame to match rows by id. It then uses isContentTheSame, which relies on
 * equals, to decide whether a matched row must be redrawn.
 */
package app.contacts.ui

import app.adapter.model.DiffItem
import app.emoji.model.AvatarDelegate
import java.util.Locale

class ContactItem(
    val id: Long,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    private val avatar: String?,
    val isCurrent: Boolean
) : ContactItemBase(), AvatarDelegate.AvatarOptionsHolder {

    /**
     * The getter runs on every read, so a new options object is built each time. The initials are
     * recomputed from the current names, and the id doubles as the key for the placeholder colour.
     */
    override val avatarOptions: AvatarDelegate.AvatarOptions get() =
            AvatarDelegate.AvatarOptions(
                avatarUrl = avatar,
                defaultFontSize = 16,
                thumbnailText = computeInitials(),
                thumbnailColorId = id
            )

    /**
     * Joins the first character of each name and uppercases the result in the default locale. For
     * example, "anna" and "lee" give "AL", a null firstName with "lee" gives "L", and two null or
     * empty names give "".
     */
    private fun computeInitials(): String {
        val firstInitial = firstName?.firstOrNull()?.toString() ?: ""
        // This is a Char or an empty String; the string template below accepts either.
        val lastInitial = lastName?.firstOrNull() ?: ""
        return "$firstInitial$lastInitial".uppercase(Locale.getDefault())
    }

    /**
     * Rows are the same entity when their ids match, even if other fields differ.
     */
    override fun isTheSame(other: DiffItem) = other is ContactItem && id == other.id

    /**
     * Relies on equals below, so a change to any of the six constructor fields counts as changed
     * content.
     */
    override fun isContentTheSame(other: DiffItem) = other == this

    /**
     * Every constructor field is compared, including the private avatar, so equals and hashCode
     * stay consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactItem) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (username != other.username) return false
        if (avatar != other.avatar) return false
        return isCurrent == other.isCurrent
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + isCurrent.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactItem(id=$id, firstName=$firstName, lastName=$lastName, username=$username, avatar=$avatar, isCurrent=$isCurrent)"
    }

}
