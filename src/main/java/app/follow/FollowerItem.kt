/*
 * Represents one follower and builds its avatar options on each read: stored avatar URL, font size
 * 22, the title's initial as placeholder text, and the id as color key.
 */
package app.follow

import app.emoji.model.AvatarDelegate.AvatarOptions
import app.emoji.model.AvatarDelegate.AvatarOptionsHolder
import java.util.Locale

data class FollowerItem(
	val id: Long,
	val title: String,
	private val avatar: String?,
	val isFollowing: Boolean
) : AvatarOptionsHolder {
	override val avatarOptions: AvatarOptions
		get() = AvatarOptions(
			avatarUrl = avatar,
			defaultFontSize = 22,
			// First character of the title, title-cased when it is lower case
			thumbnailText = title.firstOrNull()?.toString()?.takeIf { it.isNotEmpty() }?.run {
				// Example: title "bob" gives "B"; an empty title gives "".
				this[0].let {
					(if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it
						.toString()) + substring(1)
				}
			} ?: "",
			thumbnailColorId = id
		)
}
