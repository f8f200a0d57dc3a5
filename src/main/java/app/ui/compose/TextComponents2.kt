package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeProvider

/**
 * The titles of TextComponents.kt, under the object name that screens call them by.
 */
object TextComponents {
    @Composable
    fun textTitleMedium(
        modifier: Modifier = Modifier,
        text: String,
        color: Color = ThemeProvider.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip,
        textAlign: TextAlign = TextAlign.Start
    ) = app.ui.compose.textTitleMedium(modifier, text, color, maxLines, overflow, textAlign)

    @Composable
    fun textTitleMediumGray(
        modifier: Modifier = Modifier,
        text: String,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip,
        textAlign: TextAlign = TextAlign.Start
    ) = app.ui.compose.textTitleMediumGray(modifier, text, maxLines, overflow, textAlign)
}

/**
 * A card of a grid: image, title and a second line; a tap reports the card's id. An inactive
 * card is faded and ignores taps.
 */
@Composable
fun cardWithImageAndDoubleLineText(
    id: Long,
    title: String,
    secondaryText: String?,
    imageLink: String?,
    modifier: Modifier = Modifier,
    onCardClick: ((Long) -> Unit)? = null,
    isActive: Boolean = true,
) = CardWithImageAndDoubleLineText(
    modifier = modifier,
    id = id,
    title = title,
    subtitle = secondaryText,
    imageUrl = imageLink,
    onClick = onCardClick,
    enabled = isActive,
)
