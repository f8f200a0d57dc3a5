/*
 * Composable notice card showing how many cards the user cannot access, followed by a link-styled
 * line that calls onUrlClick. A background Box holds an elevated Card, which holds a padded Column
 * of two Text lines. All colors, shapes and type styles come from ThemeProvider.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import net.obvolia.android.R

/**
 * The modifier parameter applies to the Card, not to the outer Box, which always starts from a new
 * Modifier carrying only the background color.
 */
@Composable
fun CardsWithoutAccess (
    modifier : Modifier = Modifier,
    onUrlClick : () -> Unit,
    count: Int
){
    // The Box paints the background color, so the gap left by the card's bottom padding shows that
    // color rather than whatever lies beneath.
    Box(
        modifier = Modifier
            .background(ThemeProvider.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = modifier
                .padding(bottom = 10.dp),
            shape = ThemeProvider.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = ThemeProvider.colors.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        ) {
            // The Column repeats the surface color with an 8 dp rounded shape inside the Card's
            // own shape, and its 8 dp padding insets both text lines from the card edge.
            Column(
                modifier = Modifier
                    .background(ThemeProvider.colors.surface, shape = RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // count is passed twice: first to pick the plural form, then as the format
                // argument. For example, a count of 1 selects the singular form and supplies 1 as
                // the argument.
                Text(
                    text = pluralStringResource(R.plurals.cards_without_access_text, count, count),
                    color = ThemeProvider.colors.onSurface,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = ThemeProvider.typography.bodyMedium
                )
                // Only this line is clickable, because onUrlClick is handed to clickWithRipple
                // here; the primary color sets it apart from the body text above.
                Text(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .clickWithRipple(onUrlClick),
                    text = stringResource(R.string.cards_without_access_link_text),
                    color = ThemeProvider.colors.primary,
                    fontFamily = FontFamily.Default,
                    style = ThemeProvider.typography.bodyMedium
                )
            }
        }
    }
}
