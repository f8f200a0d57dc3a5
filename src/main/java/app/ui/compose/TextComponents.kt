package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.PreviewAllComponent
import app.theme.ThemeProvider
import q0.Text
import t2.j_2
import t2.t_2

/**
 * Only this helper defaults overflow to t_2.a.b(); the others here default to t_2.a.a(), so
 * swapping helpers can change overflow handling. maxLines of Int.MAX_VALUE leaves line count
 * unlimited.
 */
@Composable
fun textBodyMedium(
    modifier: Modifier = Modifier,
    text: String,
    color: Long = ThemeProvider.colors.textPrimary(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = t_2.a.b()
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.bodyMedium(),
    text = text,
    color = color,
    textAlign = j_2.h(j_2.b.f()),
    overflow = overflow,
    maxLines = maxLines
)

@Composable
fun textBodyMediumPreview(): Unit = PreviewAllComponent {
    textBodyMedium(text = LOREM_IPSUM_MEDIUM)
}

/**
 * Color is fixed to the theme's gray, with no color parameter; use textBodyMedium for other
 * colors.
 */
@Composable
fun textBodyMediumGray(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = t_2.a.a()
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.bodyMedium(),
    text = text,
    color = ThemeProvider.colors.gray(),
    textAlign = j_2.h(j_2.b.f()),
    overflow = overflow,
    maxLines = maxLines
)

/**
 * textAlign is taken unwrapped and passed through j_2.h, so callers pass values like the j_2.b.f()
 * default, not wrapped ones.
 */
@Composable
fun textTitleMedium(
    modifier: Modifier = Modifier,
    text: String,
    color: Long = ThemeProvider.colors.textPrimary(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = t_2.a.a(),
    textAlign: Int = j_2.b.f()
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.titleMedium(),
    text = text,
    color = color,
    textAlign = j_2.h(textAlign),
    overflow = overflow,
    maxLines = maxLines
)

@Composable
fun textTitleMediumGray(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = t_2.a.a(),
    textAlign: Int = j_2.b.f()
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.titleMedium(),
    text = text,
    color = ThemeProvider.colors.gray(),
    textAlign = j_2.h(textAlign),
    overflow = overflow,
    maxLines = maxLines
)

/**
 * Alignment is fixed here, unlike textTitleMedium.
 */
@Composable
fun textTitleMediumGreen(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = t_2.a.a()
): Unit = Text(
    modifier = modifier,
    style = ThemeProvider.typography.titleMedium(),
    text = text,
    color = ThemeProvider.colors.green(),
    textAlign = j_2.h(j_2.b.f()),
    overflow = overflow,
    maxLines = maxLines
)
