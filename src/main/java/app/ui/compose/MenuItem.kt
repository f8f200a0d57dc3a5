package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ThemeProvider

/**
 * A row of a screen's menu: icon, title and an optional count badge, as the group space lists its
 * entries. A badge of zero is hidden; without onClick the row does not react to taps.
 */
@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    leading: Modifier = Modifier,
    @DrawableRes icon: Int,
    iconScale: Float = 1f,
    title: String,
    badge: Int = 0,
    badgeColor: Color = ThemeProvider.colors.accent,
    badgeContentColor: Color = Color.White,
    onClick: (() -> Unit)? = null,
) = RowButtonImageWithTextAndBadge(
    modifier = modifier,
    iconModifier = leading,
    imageRes = icon,
    imageScale = iconScale,
    text = title,
    badgeCount = badge,
    badgeTextColor = badgeContentColor,
    badgeColor = badgeColor,
    onClick = onClick,
)

/** The line between two groups of menu rows. */
@Composable
fun MenuDivider(modifier: Modifier = Modifier) = SimpleDivider(modifier)
