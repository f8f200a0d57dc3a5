package app.ui.compose

import androidx.compose.runtime.Composable
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import net.obvolia.android.R

/**
 * Neither invoke parameter is read, so only color and text change what is shown; the drawable and
 * body typography are fixed.
 */
class ComplexImageSlotC(
    private val color: Long,
    private val text: String
) : @Composable (u5.o_2, u5.b_2.c_2.c_3) -> Unit {
    @Composable
    override fun invoke(scope: u5.o_2, state: u5.b_2.c_2.c_3) {
        ComposeUtil.AvatarThumbnail(
            null,
            R.drawable.profile_placeholder,
            color,
            text,
            ThemeProvider.typography.body
        )
    }
}
