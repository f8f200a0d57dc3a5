package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import modifiers.clickableItem
import net.obvolia.android.R
import profile.ProfilePlaceholder
import profile.getNameFromString
import theme.AppTheme

/**
 * Avatar row with a title and optional subtitle that tells tap and long press apart. Greyed out
 * when not enabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListItemImageWithDoubleLineLink(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    enabled: Boolean = true,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Keyed on onClick so the handler stays the same object across recompositions until the
    // callback changes.
    val onItemClick = remember(onClick) { { onClick() } }
    // Click comes before padding, so the touch area and ripple include the 16dp and 8dp insets.
    Row(
        modifier
            .alpha(if (enabled) 1f else .4f)
            .combinedClickable(
                onLongClick = {
                    // Long press gives haptic feedback before the callback runs
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongClick()
                },
                onClick = onItemClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loading and error show the same placeholder built from id and title, so the avatar looks
        // the same until an image arrives.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = Modifier
                .size(40.dp)
                .aspectRatio(1f)
                .clip(AppTheme.shapes.avatar),
            loading = {
                ProfilePlaceholder(
                    placeholder = R.drawable.profile_placeholder,
                    id = id,
                    name = title,
                    textStyle = AppTheme.typography.titleMedium,
                )
            },
            error = {
                ProfilePlaceholder(
                    placeholder = R.drawable.profile_placeholder,
                    id = id,
                    name = title,
                    textStyle = AppTheme.typography.titleMedium,
                )
            },
        )
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(
                text = title.getNameFromString(),
                modifier = modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.titleMedium,
            )
            // A blank subtitle leaves a single text line, which the Row centres against the 40dp
            // avatar.
            if (subtitle.isNotBlank()) {
                textTitleMediumGray(
                    text = subtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Avatar row whose two text lines are supplied by the caller. A tap reports this row's id.
 */
@Composable
fun ListItemImageWithDoubleLine(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    title: String,
    firstLineContent: @Composable () -> Unit,
    secondLineContent: @Composable () -> Unit,
    onClick: (Long) -> Unit,
    enabled: Boolean = true,
) {
    // Keyed on id as well, so a row reused for another id reports the new one.
    val onItemClick = remember(id, onClick) { { onClick(id) } }
    // IntrinsicSize.Min limits the row to the minimum height its children need.
    Row(
        modifier
            .alpha(if (enabled) 1f else .4f)
            .clickableItem(onItemClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(1f)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = Modifier
                .size(40.dp)
                .aspectRatio(1f)
                .clip(AppTheme.shapes.avatar),
            loading = {
                ProfilePlaceholder(
                    placeholder = R.drawable.profile_placeholder,
                    id = id,
                    name = title,
                    textStyle = AppTheme.typography.titleMedium,
                )
            },
            error = {
                ProfilePlaceholder(
                    placeholder = R.drawable.profile_placeholder,
                    id = id,
                    name = title,
                    textStyle = AppTheme.typography.titleMedium,
                )
            },
        )
        // weight(1f) gives the column the width left after the avatar and the 16dp gap.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
        ) {
            firstLineContent()
            secondLineContent()
        }
    }
}
