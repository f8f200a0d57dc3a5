package app.ui.compose

import androidx.compose.runtime.Composable
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import net.obvolia.android.R

/**
 * Renders the same as ComplexImageSlotC but for the other state type; scope and state are never
 * read.
 */
class ComplexImageSlotB(
    private val color: Long,
    private val text: String
) : @Composable (u5.o_2, u5.b_2.c_2.b_3) -> Unit {
    @Composable
    override fun invoke(scope: u5.o_2, state: u5.b_2.c_2.b_3) {
        ComposeUtil.AvatarThumbnail(
            null,
            R.drawable.profile_placeholder,
            color,
            text,
            ThemeProvider.typography.body
        )
    }
}
