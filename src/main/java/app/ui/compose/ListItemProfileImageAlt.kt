package app.ui.compose

import androidx.compose.runtime.Composable
import app.theme.ThemeProvider
import app.permission.ComposeUtil.AvatarThumbnail
import net.obvolia.android.R
import u5.o_2

/**
 * Same avatar as ListItemProfileImage, but the drawing method takes the b_3 slot type instead of
 * c_3.
 */
internal class ListItemProfileImageAlt(
    private val userId: Long,
    private val name: String
) {
    @Composable
    fun drawImage(scope: o_2, it: u5.b_2.c_2.b_3) {
        AvatarThumbnail(
            placeholderRes = R.drawable.profile_placeholder,
            userId = userId,
            name = name,
            textStyle = ThemeProvider.typography.labelStyle
        )
    }
}
