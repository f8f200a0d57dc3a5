package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import coil.compose.SubcomposeAsyncImage
import net.obvolia.android.R

@Composable
public fun listItemWithImage(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    title: String,
    subtitle: String,
    onClick: (Long) -> Unit,
    enabled: Boolean = true
) {
    // Keyed on id and onClick so the same lambda is reused across recompositions and rebuilt only
    // when either changes.
    val onClickHandler = androidx.compose.runtime.remember(id,onClick) { { onClick.invoke(id) } }
    // A disabled item is only dimmed to 40% opacity here; the click handler is still attached.
    val enableModifier = modifier.alpha(
        if (enabled) 1.0f else 0.40f
    )
    // Clickable is applied before padding, so the ripple and touch area cover the padded row, not
    // just its content.
    val onClickModifier = enableModifier.clickWithRipple(onClickHandler)
    Row(
        modifier = onClickModifier.padding(start = 16.0.dp,top = 8.0.dp,end = 16.0.dp,bottom = 8.0.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val imageModifier = Modifier.size(40.0.dp).aspectRatio(1.0f).clip(
            ThemeProvider.shapes.avatar
        )
        // Loading and error slots show the same placeholder with the title's initials, so a failed
        // load looks like one still in progress.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = imageModifier,
            loading = { ComposeUtil.AvatarThumbnail(
                thumbnailRes = R.drawable.profile_placeholder,
                transitionName = id,
                title = title,
                textStyle = ThemeProvider.typography.avatarInitials
            ) },
            error = {ComposeUtil.AvatarThumbnail(
                thumbnailRes = R.drawable.profile_placeholder,
                transitionName = id,
                title = title,
                textStyle = ThemeProvider.typography.avatarInitials
            ) },
        )
        Column(
            Modifier.padding(start = 16.0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is kept to one line with an ellipsis; the subtitle has no line limit.
            TextComponents.textTitleMedium(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            TextComponents.textTitleMediumGray(text = subtitle)
        }

    }
}
