package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.permission.ComposeUtil
import net.obvolia.android.R

/**
 * Same output as MenuImageSlotC for the other state type; scope and state are never read.
 */
class MenuImageSlotB(
    private val color: Long,
    private val text: String,
    private val style: TextStyle
) : @Composable (u5.o_2, u5.b_2.c_2.b_3) -> Unit {
    @Composable
    override fun invoke(scope: u5.o_2, state: u5.b_2.c_2.b_3) {
        ComposeUtil.AvatarThumbnail(
            null,
            R.drawable.profile_placeholder,
            color,
            text,
            style
        )
    }
}
