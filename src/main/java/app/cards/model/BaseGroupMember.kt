/*
 * Defines the shared shape of a selectable group entry in lists: a case-insensitive title filter,
 * diff checks that match identity by id and content by full equality, and avatar options built
 * from the avatar plus the title's first letter.
 */
package app.cards.model

import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import app.emoji.model.AvatarDelegate
import java.util.Locale

sealed class BaseGroupMember : AvatarDelegate.AvatarOptionsHolder, ListItem {
    abstract val groupId: Long
    abstract val title: String
    abstract val avatar: String?
    abstract val isSelected: Boolean

    abstract val id: Long

    /**
     * An empty query matches every member; otherwise "ann" matches the title "Joanna".
     */
    fun matchesFilter(query: String): Boolean {
        return query.isEmpty() || title.contains(query, ignoreCase = true)
    }

    override fun isContentTheSame(other: DiffItem): Boolean = this == other

    override fun isTheSame(other: DiffItem): Boolean = other is BaseGroupMember && this.id == other.id

    override val avatarOptions: AvatarDelegate.AvatarOptions get() {
        // An empty title gives an empty letter, and "bob" gives "B" using title case in the
        // default locale.
        val letter = title.firstOrNull()?.toString()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        } ?: ""

        return AvatarDelegate.AvatarOptions(avatar, 16, letter, id)
    }
}
