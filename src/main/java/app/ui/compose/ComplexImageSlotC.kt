/*
 * Fills the loading slot of a Coil subcomposed image by calling ComposeUtil.AvatarThumbnail with
 * the profile placeholder drawable, the stored color and text, and the theme's body typography.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import net.obvolia.android.R
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.ui.Modifier

class ComplexImageSlotC(
    private val color: Long,
    private val text: String
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        ComposeUtil.AvatarThumbnail(
            Modifier,
            R.drawable.profile_placeholder,
            color,
            text,
            ThemeProvider.typography.body
        )
    }
}
