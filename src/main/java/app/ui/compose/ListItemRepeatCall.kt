/*
 * Captures all the arguments of a list row so it can be passed as a composable lambda. Each call
 * forwards them unchanged to ListItemImageWithDoubleLineTextComplex.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ListItemRepeatCall(
    private val modifier: Modifier,
    private val color: Long,
    private val title: String,
    private val subtitle: String,
    private val caption: String,
    private val badge: Int?,
    private val badgeColor: Color,
    private val onClick: (Long) -> Unit,
    private val onLongClick: (Long) -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match the callee's parameters.
        ListItemImageWithDoubleLineTextComplex(
            modifier,
            color,
            title,
            subtitle,
            caption,
            badge,
            badgeColor,
            onClick,
            onLongClick,
            enabled
        )
    }
}
