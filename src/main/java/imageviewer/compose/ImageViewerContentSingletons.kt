/*
 * Keeps composable lambdas in an object so the same instance is reused on every recomposition.
 */
package imageviewer.compose

import androidx.compose.runtime.Composable
import app.imagepreview.PreviewState
import app.ui.compose.CircularLoader
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ImageViewerContentSingletons {
    val contentComposable: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularLoader()
    }
    /**
     * Renders the screen with an empty state and an event handler that does nothing.
     */
    val previewComposable: @Composable () -> Unit = {
        ImageViewerScreenContent(
            state = PreviewState.empty(),
            onEventSent = {},
        )
    }
}
