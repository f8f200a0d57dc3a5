package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import app.util.extension.offsetUpward

@Composable
fun RowButtonImageWithTextAndBadge(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp, 0.dp),
    @DrawableRes imageRes: Int,
    imageTint: Color = ThemeProvider.colors.accent(),
    imageScale: Float = 1f,
    text: String,
    textColor: Color = ThemeProvider.colors.textPrimary(),
    badgeCount: Int = 0,
    badgeTextColor: Color = Color.Companion.f(),
    badgeColor: Color = ThemeProvider.colors.accent(),
    onClick: (() -> Unit)? = null,
    useBodyStyle: Boolean = false,
) {
    // Without onClick the row is not clickable and shows no ripple.
    val targetModifier = if (onClick != null) {
        modifier
            .fillMaxWidth()
            .clickWithRipple(onClick = onClick)
    } else {
        modifier.fillMaxWidth()
    }

    // Padding is added after the click modifier, so the ripple and touch area span the full width
    // including the padding, not just the content.
    Row(
        modifier = targetModifier.padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // FixedScale draws the drawable at its own size times imageScale, so 1f is unscaled. It is
        // decorative because the text labels the row.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = iconModifier,
            contentScale = FixedScale(imageScale),
            colorFilter = ColorFilter.tint(imageTint)
        )
        // weight(1f) gives the text all width the icon and badge leave, so the badge sits at the
        // end.
        if (useBodyStyle) {
            textBodyMedium(
                modifier = Modifier.weight(1f).offsetUpward(),
                text = text,
                color = textColor
            )
        } else {
            textTitleMedium(
                modifier = Modifier.weight(1f).offsetUpward(),
                text = text,
                color = textColor
            )
        }
        // A count of zero or below hides the badge entirely; the text then fills the rest of the
        // row.
        if (badgeCount > 0) {
            Badge(
                containerColor = badgeColor,
                contentColor = badgeTextColor,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            ) {
                Text(text = badgeCount.toString())
            }
        }
    }
}

@Composable
fun RowButtonWithTextAndBadge(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp, 0.dp),
    text: String,
    textStyle: TextStyle = ThemeProvider.typography.bodyText(),
    badgeCount: Int = 0,
    badgeTextColor: Color = Color.Companion.f(),
    badgeColor: Color = ThemeProvider.colors.accent(),
    onClick: (() -> Unit)? = null,
) {
    val targetModifier = if (onClick != null) {
        modifier
            .fillMaxWidth()
            .clickWithRipple(onClick = onClick)
    } else {
        modifier.fillMaxWidth()
    }

    // Padding comes after the click modifier, so the padded edges stay clickable and show the
    // ripple.
    Row(
        modifier = targetModifier.padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = text,
            style = textStyle,
            modifier = Modifier.weight(1f).offsetUpward()
        )
        if (badgeCount > 0) {
            Badge(
                containerColor = badgeColor,
                contentColor = badgeTextColor,
                modifier = Modifier.padding(start = 16.dp)
            ) {
                Text(text = badgeCount.toString())
            }
        }
    }
}

@Composable
fun SimpleDivider(modifier: Modifier = Modifier) {
    // The caller's modifier applies first, then a 16dp inset on both sides.
    HorizontalDivider(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        color = ThemeProvider.colors.divider(),
    )
}
