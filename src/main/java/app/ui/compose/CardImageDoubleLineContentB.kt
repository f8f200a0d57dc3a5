package app.ui.compose

import androidx.compose.runtime.Composable
import app.theme.ThemeProvider
import app.permission.ComposeUtil.AvatarThumbnail
import net.obvolia.android.R
import u5.o_2

/**
 * Like the A variant, a card-styled avatar, but the drawing method accepts the b_3 slot type.
 */
internal class CardImageDoubleLineContentB(
    private val userId: Long,
    private val name: String
) {
    @Composable
    fun drawImage(scope: o_2, it: u5.b_2.c_2.b_3) {
        AvatarThumbnail(
            placeholderRes = R.drawable.profile_placeholder,
            userId = userId,
            name = name,
            textStyle = ThemeProvider.typography.cardStyle
        )
    }
}
