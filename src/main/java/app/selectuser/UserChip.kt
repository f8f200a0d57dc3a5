/*
 * Chip model that shows one group member in the chips input, labelled with the member's full name,
 * with the member as both its id source and its equality key. Its avatar is drawn by
 * AvatarDelegate at a fixed square size.
 */
package app.selectuser

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.emoji.model.AvatarDelegate
import app.groupmember.GroupMemberItem
import com.pchmn.materialchips.model.ChipInterface

class UserChip(private val avatarSize: Int, val user: GroupMemberItem) : ChipInterface {
	override fun getId(): Any = user.id
	override fun getDescription(): String? = null
	override fun getLabel(): String = user.fullName
	override fun getIcon(): Drawable? = null
	override fun getUri(): Uri? = null
	override fun loadInto(imageView: ImageView): Boolean {
    // Sizes the view only when it already has layout params, and both sides get avatarSize.
    imageView.layoutParams?.let { it.width = avatarSize; it.height = avatarSize }
    AvatarDelegate.createBuilder()
        .setOptionsHolder(user)
        .setView(imageView)
        .build()
        .updateAvatar()
		return true
	}

	override fun equals(other: Any?): Boolean {
		return when {
			this === other -> true
			// Equality and hashCode both rest on user alone, so two chips built for the same
			// member with different avatar sizes are equal.
			other?.javaClass != UserChip::class.java -> false
			else -> user == (other as UserChip).user
		}
	}

	override fun hashCode(): Int {
		return user.hashCode()
	}
}
