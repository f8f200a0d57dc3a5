package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The tasks hub's and card lists' shapes of the shared rows and sheets: each hands on to the row
 * or sheet of this package that draws it.
 */

/** An icon row with a title; a tap runs [onPressed] while [enabled]. */
@Composable
fun rowButtonImageWithTextAndBadge(
    modifier: Modifier = Modifier,
    @DrawableRes iconLeft: Int,
    scaleIcon: Float = 1f,
    textLeft: String,
    onPressed: () -> Unit,
    enabled: Boolean = true,
) {
    RowButtonImageWithTextAndBadge(
        modifier = modifier,
        imageRes = iconLeft,
        imageScale = scaleIcon,
        text = textLeft,
        onClick = if (enabled) onPressed else null,
    )
}

/** An avatar row whose two lines the caller draws; a tap reports [id]. */
@Composable
fun ListItemImageWithDoubleLine(
    modifier: Modifier = Modifier,
    id: Long,
    avatar: String?,
    title: String,
    titleContent: @Composable () -> Unit,
    subtitleContent: @Composable () -> Unit,
    onClick: (Long) -> Unit,
) {
    ListItemImageWithDoubleLine(
        modifier = modifier,
        id = id,
        imageUrl = avatar,
        title = title,
        firstLineContent = titleContent,
        secondLineContent = subtitleContent,
        onClick = onClick,
    )
}

/** A bottom sheet shown while [showDialog] is true; closing it calls [onDismiss]. */
@Composable
fun ModalSheet(showDialog: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    RepeatPickers.bottomSheet(showDialog, onDismiss, content)
}

/** As [ModalSheet], under the card lists' parameter names. */
@Composable
fun ModalBottomSheet(isShowDialog: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    RepeatPickers.bottomSheet(isShowDialog, onDismiss, content)
}
