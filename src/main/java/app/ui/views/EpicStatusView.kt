/*
 * Draws a full-width row with a progress bar for done out of total items and a label such as "3/4"
 * beside it. Colours and text style come from the theme provider on each composition.
 */
package app.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider

@Composable
fun EpicStatus(
    modifier: Modifier = Modifier,
    done: Int,
    total : Int
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            LinearProgressIndicator(
                progress = { if (total > 0) done.toFloat() / total else 0f },
                modifier = Modifier.weight(5f),
                color = ThemeProvider.getColors().primary,
                trackColor = ThemeProvider.getColors().primary.copy(alpha = 0.25f)
            )
            Text(
                text = "${done}/${total}",
                modifier = Modifier.padding(start = 6.dp),
                style = ThemeProvider.getTypography().label
            )
        }
    }
}
