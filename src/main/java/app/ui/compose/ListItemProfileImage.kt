package app.ui.compose

import androidx.compose.runtime.Composable
import app.theme.ThemeProvider
import app.permission.ComposeUtil.AvatarThumbnail
import net.obvolia.android.R
import u5.o_2

/**
 * Draws the avatar for userId and name with the profile placeholder resource and the label text
 * style.
 */
internal class ListItemProfileImage(
    private val userId: Long,
    private val name: String
) {
    @Composable
    fun drawImage(scope: o_2, it: u5.b_2.c_2.c_3) {
        AvatarThumbnail(
            placeholderRes = R.drawable.profile_placeholder,
            userId = userId,
            name = name,
            textStyle = ThemeProvider.typography.labelStyle
        )
    }
}
