/*
 * Captures all the arguments of a list row that has a menu action so it can be passed as a
 * composable lambda. Each call forwards them unchanged to
 * ListItemImageWithDoubleLineTextComplexAndMenu.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class ListItemRepeatMenuCall(
    private val modifier: Modifier,
    private val color: Long,
    private val title: String,
    private val titleStyle: TextStyle,
    private val subtitle: String,
    private val caption: String,
    private val badge: Int?,
    private val showBadge: Boolean,
    private val badgeColor: Color,
    private val onClick: () -> Unit,
    private val onMenu: (() -> Unit)?,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match the callee's parameters; onMenu
        // may be null and is passed through as null.
        ListItemImageWithDoubleLineTextComplexAndMenu(
            modifier,
            color,
            title,
            titleStyle,
            subtitle,
            caption,
            badge,
            showBadge,
            badgeColor,
            onClick,
            onMenu,
            enabled
        )
    }
}
