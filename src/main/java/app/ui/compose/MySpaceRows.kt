package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.permission.ComposeUtil.AvatarThumbnail
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import coil.compose.SubcomposeAsyncImage
import net.obvolia.android.R

/**
 * The My space screen's shapes of the shared rows: an avatar row with two lines and a menu button,
 * and an icon row with a count.
 */

/**
 * An avatar row: the image at [iconResourceId] (an address; while it loads or when it fails, the
 * first letter of [text]), [text] in [typography] and, when given, [secondLine] below it. A tap on
 * the row runs [clicked]. With [menuIconClicked] the row ends in a menu button drawn with
 * [drawableResourceId] (the overflow icon when none is given), marked by a dot while
 * [verificationBadge]; without it there is no button.
 */
@Composable
fun listItemImageWithDoubleLineTextAndMenu(
    modifier: Modifier = Modifier,
    iconResourceId: String?,
    text: String,
    typography: TextStyle,
    secondLine: String?,
    imageDescription: String,
    @DrawableRes drawableResourceId: Int? = null,
    verificationBadge: Boolean = false,
    clicked: () -> Unit,
    menuIconClicked: (() -> Unit)?,
) {
    // Min intrinsic height gives the row a definite height, so the menu box can fill it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickWithRipple(onClick = clicked)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SubcomposeAsyncImage(
            model = iconResourceId,
            contentDescription = imageDescription,
            modifier = Modifier
                .size(64.dp)
                .aspectRatio(1f)
                .clip(ThemeProvider.shapes.avatar),
            loading = { AvatarThumbnail(drawableId = R.drawable.profile_placeholder, name = text) },
            error = { AvatarThumbnail(drawableId = R.drawable.profile_placeholder, name = text) },
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
        ) {
            Text(
                text = text,
                style = typography,
                color = ThemeProvider.colors.text,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (secondLine != null) {
                textBodyMediumGray(text = secondLine, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (menuIconClicked != null) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickWithRipple(onClick = menuIconClicked)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                BadgedBox(
                    badge = {
                        if (verificationBadge) {
                            Badge(containerColor = ThemeProvider.colors.accent)
                        }
                    },
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                ) {
                    if (drawableResourceId != null) {
                        Icon(painter = painterResource(drawableResourceId), contentDescription = null)
                    } else {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * An icon row with [text] in [textColor]; a tap runs [clicked]. A [newMessagesBalance] above zero
 * is shown at the row's end: in the accent badge, or, when [countTextColor] is given, as plain
 * text in that colour.
 */
@Composable
fun rowButtonImageWithTextAndBadge(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    @DrawableRes drawableResourceId: Int,
    text: String,
    newMessagesBalance: Int = 0,
    textColor: Color = ThemeProvider.colors.textPrimary,
    countTextColor: Color? = null,
    clicked: () -> Unit,
) {
    RowButtonImageWithTextAndBadge(
        modifier = modifier,
        iconModifier = iconModifier,
        imageRes = drawableResourceId,
        text = text,
        textColor = textColor,
        badgeCount = newMessagesBalance,
        badgeTextColor = countTextColor ?: Color.White,
        badgeColor = if (countTextColor != null) Color.Transparent else ThemeProvider.colors.accent,
        onClick = clicked,
    )
}
