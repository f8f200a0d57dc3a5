package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.obvolia.android.R
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import app.util.extension.textSpacing

// Centered "network unavailable" message with a retry button below it.
@Composable
fun RetryBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Centering only shows when the caller's modifier makes the Box larger than its content.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextBodyMedium(
                text = stringResource(R.string.error_network_unavailable)
            )
            Spacer(modifier = Modifier.size(16.dp))
            GreenButton(
                text = stringResource(R.string.chat_try_again),
                onClick = onClick
            )
        }
    }
}

// Clickable full-width row: a bordered, clipped icon tinted with the text color, followed by the text.
@Composable
fun RowButtonImageWithText(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    textColor: Color = ThemeProvider.colors.onBackground,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().clickWithRipple(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip comes before border, so the border's default rectangular outline is cut to the
        // theme shape; in the other order its corners would stay square. A size set in
        // iconModifier comes first and so overrides the 40dp.
        Box (
            modifier = iconModifier
                .size(40.dp)
                .clip(ThemeProvider.shapes.medium)
                .border(2.dp, textColor),
            contentAlignment = Alignment.Center
        ) {
            // The row text already describes the action, so the icon is left without a
            // description. The tint keeps it the same color as the border and text.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(textColor)
            )
        }
        TextBodyMedium(
            modifier = Modifier.textSpacing(),
            text = text,
            color = textColor
        )
    }
}
