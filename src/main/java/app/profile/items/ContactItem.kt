package app.profile.items

import app.emoji.model.AvatarDelegate.AvatarOptions
import app.emoji.model.AvatarDelegate.AvatarOptionsHolder

data class ContactItem(
	val title: Int,
	val name: String,
	val id: Long,
	val avatarUrl: String?
) : ProfileItem(), AvatarOptionsHolder {
	/**
	 * Set once at construction and declared in the body, so equals ignores it; copy() rebuilds it.
	 */
	override val avatarOptions = AvatarOptions(
		avatarUrl = avatarUrl,
		defaultFontSize = 16,
		// First code point of the name, or empty when the name is empty
		thumbnailText = name.codePoints().findFirst().let {
			// Character.toChars keeps supplementary code points, such as emoji, whole.
			if (it.isPresent) String(Character.toChars(it.asInt)) else ""
		},
		thumbnailColorId = name.hashCode().toLong()
	)
}
