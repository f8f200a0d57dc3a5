/*
 * Wraps the foundation and Material 3 text fields in two themed composables whose text state is
 * owned by the caller. Each call renders the given text and reports edits through textChange, so
 * the field changes only when the caller feeds the new value back in. Colours and default
 * typography come from ThemeProvider, and label text is always drawn in the theme hint colour.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.permission.ComposeUtil
import app.theme.ThemeProvider

/**
 * Shows labelText as an inline hint while text is empty; maxLines defaults to Int.MAX_VALUE, so
 * the field is not capped at any practical line count.
 */
@Composable
fun basicTextField(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = ThemeProvider.typography.body,
    textChange: (String) -> Unit,
    labelText: String
) {
    BasicTextField(
        value = text,
        onValueChange = textChange,
        modifier = modifier,
        maxLines = maxLines,
        textStyle = textStyle,
        cursorBrush = SolidColor(ThemeProvider.colors.accent),
        decorationBox = { innerTextField ->
            if (text.isEmpty()) {
                // The hint reuses textStyle with only its colour replaced, so it matches the typed
                // text's font and size; it disappears as soon as text is non-empty.
                Text(
                    text = labelText,
                    style = textStyle.copy(
                        color = ThemeProvider.colors.hint
                    )
                )
            }
            innerTextField()
        }
    )
}

/**
 * keyboardOptions is passed to the field as its colors and defaults to
 * ComposeUtil.outlinedTextFieldColors(true).
 */
@Composable
fun outlinedTextField(
    modifier: Modifier = Modifier,
    keyboardOptions: TextFieldColors = ComposeUtil.outlinedTextFieldColors(true),
    text: String,
    textStyle: TextStyle = ThemeProvider.typography.body,
    textChange: (String) -> Unit,
    labelText: String,
    labelStyle: TextStyle = ThemeProvider.typography.label,
    trailingIconRes: Int? = null,
    trailingIconTint: Color = ThemeProvider.colors.accent,
    onTrailingIconClick: (() -> Unit)? = null
) {
    // The label keeps labelStyle except its colour, which is replaced by the theme hint colour.
    OutlinedTextField(
        value = text,
        onValueChange = textChange,
        modifier = modifier,
        textStyle = textStyle,
        label = {
            Text(
                text = labelText,
                style = labelStyle.copy(
                    color = ThemeProvider.colors.hint
                )
            )
        },
        colors = keyboardOptions,
        trailingIcon = {
            // The trailing icon is shown only when both an icon and a click handler are given.
            trailingIconRes?.let { iconRes ->
                onTrailingIconClick?.let { onClick ->
                    IconButton(onClick = onClick) {
                        // The icon has no content description and is tinted with trailingIconTint,
                        // which defaults to the theme accent colour.
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(trailingIconTint)
                        )
                    }
                }
            }
        }
    )
}
