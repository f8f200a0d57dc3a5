/*
 * Draws a count as padded text at the theme's badge font size; the RowScope parameter fits a row
 * content slot.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import androidx.compose.material3.Text

internal class RowButtonBadgeContent(
    private val count: Int
) {
    @Composable
    fun drawBadge(scope: RowScope) {
        // Any value, including zero or a negative number, is printed as it is.
        Text(
            modifier = Modifier.padding(4.dp),
            text = count.toString(),
            fontSize = ThemeProvider.typography.badgeStyle.fontSize
        )
    }
}
