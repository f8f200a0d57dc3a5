/*
 * Builds the theme for one composition subtree. It picks the dark or light palette, derives every
 * text style and the padding from a single Size value, and hands palette, typography and shapes to
 * content through composition locals. Nothing is remembered, so each call creates new Typography
 * and Shape objects.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * isDark defaults to the system setting, so callers pass it only to force a mode; size selects one
 * entry from every size table below.
 */
@Composable
fun MainTheme(
    size: Size = Size.Medium,
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit ) {
    val colors = if (isDark) DarkColors else LightColors

    // Every style takes its color from the chosen palette, so text recolors with isDark. No when
    // over size has an else branch, so a new Size value needs a branch in every table. At Medium,
    // body is 40.sp and h1 is 20.sp, while h3 (18.sp) is larger than h2 (16.sp).
    val typography = Typography(

        body = TextStyle(
                color = colors.blackNwhite,
                fontSize = when (size) {
                    Size.Small -> 32.sp
                    Size.Medium -> 40.sp
                    Size.Big -> 48.sp
                }, fontWeight = FontWeight.Bold
            ),

            caption = TextStyle(
                color = colors.blackNwhite,
                fontSize = when (size) {
                    Size.Small -> 24.sp
                    Size.Medium -> 28.sp
                    Size.Big -> 32.sp
                }, fontWeight = FontWeight.Bold, lineHeight = when (size) {
                    Size.Small -> 24.sp
                    Size.Medium -> 28.sp
                    Size.Big -> 32.sp
                }
            ),
            title = TextStyle(
                color = colors.blackNwhite,
                fontSize = when (size) {
                    Size.Small -> 21.sp
                    Size.Medium -> 23.sp
                    Size.Big -> 29.sp
                }, fontWeight = FontWeight.Bold
            ),
            h1 = TextStyle(
                color = colors.blackNwhite,
                fontSize = when (size) {
                    Size.Small -> 16.sp
                    Size.Medium -> 20.sp
                    Size.Big -> 24.sp
                }, fontWeight = FontWeight.Bold
            ),
            h2 = TextStyle(
                color = colors.blackNwhite,
                fontSize = when (size) {
                    Size.Small -> 14.sp
                    Size.Medium -> 16.sp
                    Size.Big -> 18.sp
                }, fontWeight = FontWeight.Normal
            ),
            h3 = TextStyle(
                color = colors.blackNwhite,
                fontSize = when (size) {
                    Size.Small -> 16.sp
                    Size.Medium -> 18.sp
                    Size.Big -> 22.sp
                }, fontWeight = FontWeight.Normal
            ),
            small = TextStyle(
                color = colors.gray, fontSize = when (size) {
                    Size.Small -> 12.sp
                    Size.Medium -> 14.sp
                    Size.Big -> 16.sp
                }
            ),
            extraSmall = TextStyle(
                color = colors.gray, fontSize = when (size) {
                    Size.Small -> 10.sp
                    Size.Medium -> 12.sp
                    Size.Big -> 14.sp
                }
            ),
            h0 = TextStyle(
                color = colors.gray, fontSize = when (size) {
                    Size.Small -> 8.sp
                    Size.Medium -> 10.sp
                    Size.Big -> 12.sp
                }
            ),
        )

    // Only the padding depends on size; the corner shapes are fixed.
    val shape = Shape(
        // The padding scales with the theme size, as the text styles do.
        padding = when (size) {
            Size.Small -> 12.dp
            Size.Medium -> 16.dp
            Size.Big -> 20.dp
        },
        flat = RectangleShape,
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(16.dp),
        rounded = CircleShape
    )

    // Locals made with staticCompositionLocalOf do not track their readers, so a newly provided
    // value recomposes all of content.
    CompositionLocalProvider(
        colorsLocal provides colors,
        typographyLocal provides typography,
        shapesLocal provides shape,
        content = content
    )
}
