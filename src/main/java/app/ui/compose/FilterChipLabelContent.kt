/*
 * Renders a chip label by reading the pair's second element as a string resource id, at the
 * theme's label font size.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider
import kotlin.Pair

internal class FilterChipLabelContent(
    private val pair: Pair<*, *>
) {
    @Composable
    fun drawLabel() {
        // A null or non-numeric second element throws at the cast.
        Text(
            text = stringResource((pair.second as Number).toInt()),
            fontSize = ThemeProvider.typography.labelStyle.fontSize
        )
    }
}
