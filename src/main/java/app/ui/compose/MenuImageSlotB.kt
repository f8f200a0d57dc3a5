/*
 * Fills the error slot of a Coil subcomposed image by calling ComposeUtil.AvatarThumbnail with the
 * profile placeholder drawable and the stored color and text. It uses the caller's text style
 * instead of theme typography.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.permission.ComposeUtil
import net.obvolia.android.R
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.ui.Modifier

class MenuImageAvatarSlotB(
    private val color: Long,
    private val text: String,
    private val style: TextStyle
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        ComposeUtil.AvatarThumbnail(
            Modifier,
            R.drawable.profile_placeholder,
            color,
            text,
            style
        )
    }
}
