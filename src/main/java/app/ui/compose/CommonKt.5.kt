package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.ui.avatar.AvatarThumbnail
import app.util.extension.clickWithRipple
import coil.compose.SubcomposeAsyncImage
import net.obvolia.android.R

object CommonKt {

    /**
     * Shows a square image, clipped to the theme's medium shape, with a one-line title beside it.
     */
    @Composable
    fun ImageWithText(
        modifier: Modifier = Modifier,
        backgroundColor: Long,
        imageUrl: String?,
        title: String,
        textStyle: TextStyle = ThemeProvider.getTypography().bodySmall,
    ) {
        // Full width is added to the caller's modifier, so callers cannot narrow the row with
        // their own width.
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The placeholder avatar is shown both while the image loads and when loading fails.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "avatar",
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .clip(shape = ThemeProvider.getShapes().medium),
                loading = {
                    AvatarThumbnail(
                        loadingImage = R.drawable.profile_placeholder,
                        backgroundColor = backgroundColor,
                        text = title,
                        textStyle = textStyle,
                    )
                },
                error = {
                    AvatarThumbnail(
                        loadingImage = R.drawable.profile_placeholder,
                        backgroundColor = backgroundColor,
                        text = title,
                        textStyle = textStyle,
                    )
                },
            )
            TextComponents.textTitleMedium(
                modifier = Modifier.padding(start = 8.dp),
                value = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    /**
     * Shows a 40dp icon next to a title and a subtitle, and makes the whole row clickable.
     */
    @Composable
    fun ListItemIconWithDoubleLineText(
        modifier: Modifier = Modifier,
        iconRes: Int,
        title: String,
        subtitle: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        // Opacity and the click handler sit before padding, so the 40% fade for a disabled row and
        // the ripple both cover the padded area. The enabled flag changes only the opacity.
        Row(
            modifier = modifier
                .alpha(if (enabled) 1.0f else 0.4f)
                .clickWithRipple { onClick() }
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "image",
                modifier = Modifier
                    .size(40.dp)
                    .aspectRatio(1.0f),
            )
            Column(
                modifier = Modifier.padding(start = 16.dp),
            ) {
                TextComponents.textTitleMedium(
                    value = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The subtitle has no line limit, so it can wrap and make the row taller, while
                // the title stays on one ellipsized line.
                TextComponents.textTitleMediumGray(value = subtitle)
            }
        }
    }
}
