/*
 * Represents a contact row that supplies avatar settings and list-diff rules: rows match by id,
 * and count as changed when any constructor field, including the private avatar, differs.
 */
package app.contacts

import app.adapter.model.DiffItem
import app.emoji.model.AvatarDelegate.AvatarOptions
import app.emoji.model.AvatarDelegate.AvatarOptionsHolder
import java.util.Locale

data class ContactItem(
    val id: Long,
    val firstName: String?,
    val lastName: String?,
    private val avatar: String?,
    val jobTitle: String?,
) : ContactsListItem(), AvatarOptionsHolder {
    /**
     * Takes the first letter of each name and upper-cases it in the default locale; a null or
     * empty name adds nothing, so "anna"/"lee" gives "AL" and two null names give an empty string.
     */
    private val initials: String
        get() {
            val first = firstName?.firstOrNull()?.toString().orEmpty()
            val second = lastName?.firstOrNull()?.toString().orEmpty()

            return "$first$second".uppercase(Locale.getDefault())
        }

    override val avatarOptions: AvatarOptions
        get() = AvatarOptions(
            avatarUrl = avatar,
            thumbnailText = initials,
            defaultFontSize = 16,
            thumbnailColorId = id
        )

    override fun isTheSame(other: DiffItem): Boolean {
        return other is ContactItem && id == other.id
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other == this
    }
}
