/*
 * Captures every argument for RowButtonImageWithTextAndBadge, including the badge count, the
 * colors and the enabled flag, so a caller can redraw the image button through a parameterless
 * recompose().
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

internal class RecomposeImageButton(
    private val modifier: Modifier,
    private val imageModifier: Modifier,
    private val paddingValues: PaddingValues,
    private val badgeCount: Int,
    private val tint: Color,
    private val iconSize: Float,
    private val contentDescription: String,
    private val textColor: Color,
    private val maxLines: Int,
    private val badgeColor: Color,
    private val badgeTextColor: Color,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    @Composable
    fun recompose() {
        // This is a positional call, and the two Modifiers and the four Colors share types. Any
        // reordering would still compile but hand values to the wrong parameters.
        RowButtonImageWithTextAndBadge(
            modifier,
            imageModifier,
            paddingValues,
            badgeCount,
            tint,
            iconSize,
            contentDescription,
            textColor,
            maxLines,
            badgeColor,
            badgeTextColor,
            onClick,
            enabled
        )
    }
}
