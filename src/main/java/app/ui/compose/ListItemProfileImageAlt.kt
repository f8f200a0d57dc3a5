package app.ui.compose

import androidx.compose.runtime.Composable
import app.theme.ThemeProvider
import app.permission.ComposeUtil.AvatarThumbnail
import net.obvolia.android.R
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Same avatar as ListItemProfileImage, but the drawing method takes the error slot's type instead of
 * the loading slot's.
 */
internal class ListItemProfileImageAlt(
    private val userId: Long,
    private val name: String
) {
    @Composable
    fun drawImage(scope: SubcomposeAsyncImageScope, it: AsyncImagePainter.State.Error) {
        AvatarThumbnail(
            drawableId = R.drawable.profile_placeholder,
            avatarId = userId,
            name = name,
            style = ThemeProvider.typography.labelStyle
        )
    }
}
