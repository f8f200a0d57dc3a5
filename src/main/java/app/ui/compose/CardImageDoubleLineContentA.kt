package app.ui.compose

import androidx.compose.runtime.Composable
import app.theme.ThemeProvider
import app.permission.ComposeUtil.AvatarThumbnail
import net.obvolia.android.R
import u5.o_2

/**
 * Draws the avatar for userId and name using the card text style rather than the label style.
 */
internal class CardImageDoubleLineContentA(
    private val userId: Long,
    private val name: String
) {
    @Composable
    fun drawImage(scope: o_2, it: u5.b_2.c_2.c_3) {
        AvatarThumbnail(
            placeholderRes = R.drawable.profile_placeholder,
            userId = userId,
            name = name,
            textStyle = ThemeProvider.typography.cardStyle
        )
    }
}
