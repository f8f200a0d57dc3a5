/*
 * Shows the first preview item as a zoomable async image, with a spinner while it loads and a
 * retry block if it fails. A remembered counter keys the image, and the retry block adds one to
 * it. On success the zoom state gets the picture's intrinsic size. The zoom state sits outside the
 * key, so it survives a retry.
 */
package imageviewer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.imagepreview.PreviewState
import app.mvi.ViewEvent as UiEvent
import app.theme.ThemeProvider
import app.ui.compose.RetryBlock
import coil.compose.SubcomposeAsyncImage
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ImageViewerScreenContent(
    state: PreviewState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val zoomState = rememberZoomState()
    var count by remember { mutableStateOf(0) }
    // A new key recreates the image below, so a retry loads it again
    key(count) {
        // Only the first item is shown; an empty list gives a null image and so a null model.
        val image = state.items.firstOrNull()

        val coloredRef = image?.url

        SubcomposeAsyncImage(
            model = coloredRef,
            contentDescription = null,
            modifier = modifier
                .fillMaxSize()
                .background(ThemeProvider.colors.background)
                .zoomable(zoomState),
            loading = ImageViewerContentSingletons.contentComposable,
            error = {
                RetryBlock(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = remember { { count += 1 } },
                )
            },
            onSuccess = {
                zoomState.setContentSize(it.painter.intrinsicSize)
            },
        )
    }
}
