/*
 * Compose Modifier and resource helpers that take shapes and colors from ThemeProvider, so they
 * need a composition. The Composable ones read theme values or resources during composition, while
 * the padding and offset shorthands are plain Modifier chains usable anywhere.
 */
package app.util.extension

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider

/**
 * Padding is applied before size, so the 32dp box sits inside the padding, giving a 64 by 48dp
 * footprint (16+32+16 by 8+32+8). Clip and background come after size, so only the inner 32dp
 * square is shaped and filled.
 */
@Composable
fun Modifier.backgroundIcon(): Modifier = this
    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
    .size(32.dp)
    .then(
        Modifier
            .clip(ThemeProvider.shapes.default)
            .background(ThemeProvider.colors.secondaryBg)
    )

/**
 * An id of 0 is treated as "no resource" and yields an empty string rather than being passed to
 * stringResource.
 */
@Composable
fun Int.checkStringRes(): String = if (this != 0) stringResource(this) else ""

@Composable
fun Modifier.clickWithRipple(

    onClick: () -> Unit,
    color: Color = ThemeProvider.colors.primaryText,
    enabled: Boolean = true,
    clipToShape: Boolean = false,
                             radius: Dp = Dp.Unspecified
): Modifier {
    // Remembered per call site, so the ripple's interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Dp.Unspecified leaves the ripple at its default radius.
    val indication = ripple(bounded = enabled, radius = radius, color = color)

    return when (clipToShape) {
        // Clipping before clickable keeps both the touch area and the ripple inside the small
        // theme shape.
        true -> this.clip(ThemeProvider.shapes.small).clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = onClick,
        )
        false -> this.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = onClick,
        )
    }
}

fun Modifier.withDefaultPadding(): Modifier = this.padding(horizontal = 16.dp, vertical = 8.dp)

fun Modifier.offsetUpward(): Modifier = this.offset(y = (-1.5).dp)
