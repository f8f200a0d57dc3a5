/*
 * Connects the preview view model to the scaffold and its content. The destination reads the
 * current state value, passes the effect flow on and sends events back to the view model. The
 * screen wraps that callback so the scaffold and content can take the general event type. The
 * content gets the scaffold padding and the theme background.
 */
package imageviewer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.imagepreview.PreviewEffect
import kotlinx.coroutines.flow.Flow
import app.imagepreview.PreviewEvent
import app.imagepreview.PreviewState
import app.imagepreview.PreviewViewModel
import app.mvi.ViewEvent as UiEvent
import app.theme.ThemeProvider

@Composable
internal fun ImageViewerScreen(
    state: PreviewState,
    effects: Flow<PreviewEffect>?,
    onEventSent: (PreviewEvent) -> Unit,
) {
    // Children must send only PreviewEvent values, or the cast throws; remembered per callback so
    // both children keep a stable lambda.
    val onEvent = remember(onEventSent) { { event: UiEvent -> onEventSent(event as PreviewEvent) } }
    ImageViewerScreenScaffold(
        title = "",
        showNavigation = true,
        content = { padding ->
            ImageViewerScreenContent(
                state = state,
                onEventSent = onEvent,
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(ThemeProvider.colors.background),
            )
        },
        state = state,
        events = effects,
        onEventSent = onEvent,
    )
}

@Composable
fun ImageViewerScreenDestination(viewModel: PreviewViewModel) {
    ImageViewerScreen(
        state = viewModel.state.value,
        effects = viewModel.events,
        onEventSent = { event -> viewModel.sendEvent(event) },
    )
}
