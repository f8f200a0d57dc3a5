package app.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.ThemeProvider
import app.util.extension.clickableWithoutRipple

import coil.compose.SubcomposeAsyncImage

@Composable
fun avatarWithText(imageUrl: String? = null, text: String) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = "avatar",
        modifier = Modifier.size(32.dp).clip(RoundedCornerShape(16.dp)),
    )
}

@Composable
fun bottomSheetDragHandle() {
    // The handle is a quarter of the sheet width with rounded ends.
    horizontalDivider(
        modifier =
            Modifier
                .fillMaxWidth(0.25f)
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(absoluteRound2)),
        thickness = 4.dp,
        color = ThemeProvider.instance.getColors().divider(),
    )
}

@Composable
fun rowButtonWithTextAndBadge(
    title: String,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    badgeVisible: Boolean = false,
    onClick: () -> Unit,
) {
    // Taps run onClick with no ripple. The caller's modifier is applied first.
    val color = Modifier.clickableWithoutRipple { onClick() }

    // CenterEnd pushes the row to the end edge when the caller's modifier makes the box wider than
    // its content.
    Box(modifier = modifier.then(color), contentAlignment = Alignment.CenterEnd) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            textBodyMedium(modifier = Modifier, text = title)

            // With a null badgeCount, no animated area is composed at all.
            if (badgeCount != null) {
                AnimatedContent(
                    targetState = badgeCount,
                    transitionSpec = {
                        if (targetState > initialState) {
                            // A rising count enters from below and pushes the old value upward.
                            slideInVertically { height -> height } + fadeIn() with
                                slideOutVertically { height ->
                                    -height // Sale hacia arriba
                                } + fadeOut()
                        } else {
                            // A falling count enters from above and pushes the old value downward.
                            slideInVertically { height -> -height } + fadeIn() with
                                slideOutVertically { height ->
                                    height // Sale hacia abajo
                                } + fadeOut()
                        }
                    },
                ) { count ->
                }
            }
        }
    }
}

@Composable
fun groupStructureCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    isHighlighted: Boolean = false,
    cornerRadius: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    val backgroundColor =
        if (isHighlighted) {
            ThemeProvider.instance.getColors().primary()
        } else {
            ThemeProvider.instance.getColors().surface()
        }

    // Only non-highlighted cards get an outline. Highlighted cards rely on the primary fill
    // instead.
    val border =
        if (!isHighlighted) {
            BorderStroke(1.dp, ThemeProvider.instance.getColors().outline())
        } else {
            null
        }

    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        border = border,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        enabled = enabled,
    ) {
        content()
    }
}

@Composable
private fun MenuImageSlotB(
    id: Long,
    text: String,
    textStyle: TextStyle,
    statusImage: String? = null,
    status: DbSpaceStatus? = null,
) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent), contentAlignment = Alignment.Center) {
        MinimalCircularLoader()
    }
}

@Composable
private fun MenuImageSlotC(
    id: Long,
    text: String,
    textStyle: TextStyle,
) {
    // An empty title draws nothing, so the error slot stays blank.
    if (text.isEmpty()) return

    // Takes the part between the first two "#" marks, e.g. "x#team#y" gives "TEAM". If the
    // remainder has no second "#", substringBefore falls back to the whole original text.
    val returnText =
        text
            .substringAfter("#")
            .substringBefore("#", text)
            .trim()
            .uppercase()
            .orEmpty()

    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent), contentAlignment = Alignment.Center) {
        // At most three characters are drawn.
        returnText.take(3).forEach { char ->
            textTitleSmall(text = char.toString(), color = ThemeProvider.instance.getColors().onSurface())
        }
    }
}

@Composable
fun ListItemImageWithDoubleLineTextComplexAndMenu(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    textStyle: TextStyle = ThemeProvider.instance.getTypography().avatarInitials(),
    title: String,
    subtitle: String,
    badgeCount: Int? = null,
    badgeVisible: Boolean = false,
    badgeColor: Color = ThemeProvider.instance.getColors().primary(),
    onRightClick: () -> Unit,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    // Disabled items stay clickable but are drawn faded
    val enabledModifier =
        if (onClick != null) {
            // Keyed on onClick, so the same wrapper lambda is reused across recompositions until
            // the caller passes a different callback.
            val rememberedOnClick = remember(onClick) { { onClick() } }
            // Alpha comes before the click modifier, so fading changes only the drawing and never
            // turns off tapping.
            modifier.alpha(if (enabled) 1.0f else 0.4f).clickableWithoutRipple(rememberedOnClick)
        } else {
            modifier.alpha(if (enabled) 1.0f else 0.4f)
        }

    // Min intrinsic height gives the row a definite height, so the trailing menu box can
    // fillMaxHeight and be as tall as the row.
    Row(
        modifier =
            enabledModifier
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While loading, a spinner fills the slot. On failure, text from the title is shown
        // instead of the image.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier =
                Modifier
                    .size(64.dp)
                    .aspectRatio(1f)
                    .clip(ThemeProvider.instance.getShapes().avatar()),
            loading = { MenuImageSlotB(id, title, textStyle) },
            error = { MenuImageSlotC(id, title, textStyle) },
        )

        Column(
            modifier = Modifier.padding(start = 16.dp).weight(1f),
        ) {
            textTitleMedium(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            textBodyMediumGray(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }

        // The menu button appears only when badgeCount is non-null. The dot itself is drawn only
        // when badgeVisible is true.
        if (badgeCount != null) {
            Box(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .clickableWithoutRipple(onRightClick)
                        .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                BadgedBox(
                    badge = {
                        if (badgeVisible) {
                            Badge(containerColor = badgeColor)
                        }
                    },
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                ) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun MinimalCircularLoader(modifier: Modifier = Modifier) {
    // fillMaxWidth followed by wrapContentWidth centres the indicator horizontally at its own
    // size.
    CircularProgressIndicator(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically),
        color = ThemeProvider.instance.getColors().primary(),
    )
}
