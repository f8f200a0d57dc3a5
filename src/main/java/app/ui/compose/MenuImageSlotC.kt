package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.permission.ComposeUtil
import net.obvolia.android.R

/**
 * Like ComplexImageSlotC, but the caller picks the text style; neither invoke parameter is read.
 */
class MenuImageSlotC(
    private val color: Long,
    private val text: String,
    private val style: TextStyle
) : @Composable (u5.o_2, u5.b_2.c_2.c_3) -> Unit {
    @Composable
    override fun invoke(scope: u5.o_2, state: u5.b_2.c_2.c_3) {
        ComposeUtil.AvatarThumbnail(
            null,
            R.drawable.profile_placeholder,
            color,
            text,
            style
        )
    }
}
