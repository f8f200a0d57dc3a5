package app.ui.compose

import androidx.compose.runtime.Composable
import app.theme.ThemeProvider
import app.permission.ComposeUtil.AvatarThumbnail
import net.obvolia.android.R
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Identical to CardImageDoubleLineContentB: avatar with the profile placeholder and card text
 * style, for the error slot.
 */
internal class SmallCardImageDoubleLineAvatarB(
    private val userId: Long,
    private val name: String
) {
    @Composable
    fun drawImage(scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Error) {
        AvatarThumbnail(
            drawableId = R.drawable.profile_placeholder,
            avatarId = userId,
            name = name,
            style = ThemeProvider.typography.cardStyle
        )
    }
}
