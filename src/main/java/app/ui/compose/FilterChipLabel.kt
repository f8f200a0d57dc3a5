/*
 * Shows a filter chip's label by loading the pair's second part as a string resource, at the
 * theme's body font size.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider

class FilterChipLabel(
    private val pair: Pair<*, *>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(pair.second as Int),
            fontSize = ThemeProvider.typography.body.fontSize
        )
    }
}
