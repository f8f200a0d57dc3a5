package avatarview

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.avatar.BaseAvatar
import app.permission.ComposeUtil

/**
 * The card rows' avatar stand-in while a photo loads or fails: the thumbnail of ComposeUtil, whose
 * colour follows [avatarColor] and which shows [name]'s initials.
 */
@Composable
fun AvatarPlaceholder(
    @DrawableRes placeholderRes: Int,
    avatarColor: Long,
    name: String?,
    textStyle: TextStyle,
) {
    ComposeUtil.AvatarThumbnail(drawableId = placeholderRes, avatarId = avatarColor, name = name, style = textStyle)
}

/** The key an avatar's placeholder colour is picked by: the avatar's id. */
val BaseAvatar.avatarColor: Long get() = id
