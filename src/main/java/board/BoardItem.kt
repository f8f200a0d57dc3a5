/*
 * A row model for a board in a list that also supplies avatar settings to the avatar delegate. The
 * settings carry the avatar URL, a one-letter fallback text taken from the title, and a color key
 * taken from the id. Equality and hashing cover all five fields, so a change to any of them,
 * including the selection flag, makes two items differ.
 */
package board

import app.adapter.model.ListItem2
import app.emoji.model.AvatarDelegate
import java.util.Locale

class BoardItem(
    val id: Long,
    val title: String,
    val avatar: String?,
    val contributorsCount: Int,
    val isSelected: Boolean,
) : ListItem2, AvatarDelegate.AvatarOptionsHolder {
    override val avatarOptions: AvatarDelegate.AvatarOptions get() {
        return AvatarDelegate.AvatarOptions(
            avatarUrl = avatar,
            defaultFontSize = 16,
            thumbnailText = title.first().toString().replaceFirstChar {
                // Only lowercase characters are title-cased, using the device's default locale;
                // digits, symbols and uppercase letters pass through unchanged.
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            },
            thumbnailColorId = id
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (avatar != other.avatar) return false
        if (contributorsCount != other.contributorsCount) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null avatar adds 0, so two items that both lack an avatar still hash alike.
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + contributorsCount.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoardItem(id=$id, title=$title, avatar=$avatar, contributorsCount=$contributorsCount, isSelected=$isSelected)"
    }
}
