/*
 * Holds every argument for RowButtonWithTextAndBadge, so the row button can be drawn later by
 * calling recompose() with no parameters.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

internal class RecomposeCardWithText(
    private val modifier: Modifier,
    private val paddingValues: PaddingValues,
    private val title: String,
    private val style: TextStyle,
    private val maxLines: Int,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val onClick: () -> Unit
) {
    @Composable
    fun recompose() {
        // Arguments pass by position, so reordering the fields or that function's parameters would
        // still compile but silently swap roles, as with the two adjacent Colors.
        RowButtonWithTextAndBadge(
            modifier,
            paddingValues,
            title,
            style,
            maxLines,
            backgroundColor,
            contentColor,
            onClick
        )
    }
}
