/*
 * Wraps Material3 Text in composables that fix a typography style from ThemeProvider, a start
 * alignment unless a textAlign parameter is exposed, and either a caller-chosen color defaulting
 * to the primary text color or a fixed theme color. Each helper passes modifier, text, maxLines
 * and overflow straight through, with maxLines defaulting to Int.MAX_VALUE. The preview renders
 * one helper with the shared sample string inside PreviewAllComponent.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.PreviewAllComponent
import app.theme.ThemeProvider
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Only this helper defaults overflow to Ellipsis; the others here default to Clip, so
 * swapping helpers can change overflow handling. maxLines of Int.MAX_VALUE leaves line count
 * unlimited.
 */
@Composable
fun textBodyMedium(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = ThemeProvider.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.bodyMedium,
    text = text,
    color = color,
    textAlign = TextAlign.Start,
    overflow = overflow,
    maxLines = maxLines
)

/**
 * Renders textBodyMedium with the sample text inside the PreviewAllComponent wrapper, so how the
 * text looks depends on what that wrapper supplies.
 */
@Composable
fun textBodyMediumPreview(): Unit = PreviewAllComponent {
    // Only text is passed, so the primary text color, Ellipsis overflow and unlimited line count
    // all come from the defaults.
    textBodyMedium(text = LOREM_IPSUM_MEDIUM)
}

/**
 * Takes no color parameter: the color is always ThemeProvider.colors.gray, and overflow defaults
 * to Clip, unlike textBodyMedium.
 */
@Composable
fun textBodyMediumGray(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.bodyMedium,
    text = text,
    color = ThemeProvider.colors.gray,
    textAlign = TextAlign.Start,
    overflow = overflow,
    maxLines = maxLines
)

/**
 * textAlign defaults to TextAlign.Start.
 */
@Composable
fun textTitleMedium(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = ThemeProvider.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign = TextAlign.Start
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.titleMedium,
    text = text,
    color = color,
    textAlign = textAlign,
    overflow = overflow,
    maxLines = maxLines
)

/**
 * Matches textTitleMedium, including the adjustable textAlign, but its color is always
 * ThemeProvider.colors.gray.
 */
@Composable
fun textTitleMediumGray(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign = TextAlign.Start
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.titleMedium,
    text = text,
    color = ThemeProvider.colors.gray,
    textAlign = textAlign,
    overflow = overflow,
    maxLines = maxLines
)

/**
 * Has neither a color nor a textAlign parameter, so text is always green and start-aligned.
 */
@Composable
fun textTitleMediumGreen(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.titleMedium,
    text = text,
    color = ThemeProvider.colors.green,
    textAlign = TextAlign.Start,
    overflow = overflow,
    maxLines = maxLines
)

/**
 * Draws with typography.h3, not titleMedium, so changing the h3 style also changes this helper.
 */
@Composable
fun textTitleSmall(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = ThemeProvider.colors.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.h3,
    text = text,
    color = color,
    textAlign = TextAlign.Start,
    overflow = overflow,
    maxLines = maxLines
)

/** Sample text of medium length for the component previews. */
const val LOREM_IPSUM_MEDIUM = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore."
