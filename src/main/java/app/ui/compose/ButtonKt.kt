/*
 * Draws two themed button composables that share the theme's medium shape, button typography and a
 * compact option that adds 6dp of vertical padding around the label. The filled variant picks its
 * fill from the enabled flag, while the outlined variant draws a 2dp border in a caller-chosen
 * colour.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider

@Composable
fun greenButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    compact: Boolean = false,
    onClick: () -> Unit
) {
    val shape = ThemeProvider.getShapes().medium
    // Only the container colour is overridden, with primary when enabled and the theme's disabled
    // colour otherwise.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (enabled)
            ThemeProvider.getColors().primary
        else
            ThemeProvider.getColors().disabled
    )

    // The button itself stays enabled; a disabled state only changes the colour and swallows clicks.
    Button(
        onClick = { if (enabled) onClick() },
        modifier = modifier,
        shape = shape,
        colors = colors
    ) {
        // The label stays white in both states, so a disabled button differs only in fill.
        Text(
            text = text,
            modifier = Modifier.padding(
                vertical = if (compact) 6.dp else 0.dp,
                horizontal = 0.dp
            ),
            color = Color.White,
            style = ThemeProvider.getTypography().button
        )
    }
}

/**
 * Has no enabled flag, so every click reaches onClick.
 */
@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = ThemeProvider.getColors().secondary,
    compact: Boolean = false,
    onClick: () -> Unit
) {
    val shape = ThemeProvider.getShapes().medium
    val border = BorderStroke(width = 2.dp, color = color)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = border
    ) {
        // The label takes the theme text colour, not the border colour.
        Text(
            modifier = Modifier.padding(
                vertical = if (compact) 6.dp else 0.dp,
                horizontal = 0.dp
            ),
            text = text,
            style = ThemeProvider.getTypography().button,
            color = ThemeProvider.getColors().text
        )
    }
}
