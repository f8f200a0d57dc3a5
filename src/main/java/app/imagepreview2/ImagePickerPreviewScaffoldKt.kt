/*
 * Wraps screen content in a Scaffold whose top bar is an AppBar with a close icon that sends a
 * Reset action when tapped. The caller's content lambda is passed straight through. While the
 * composable stays in composition, an effect drains the optional events flow.
 */
package app.imagepreview2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.mvi.AndroidInjector as UiEvent
import app.ui.compose.AppBar
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewAction
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun ImagePickerPreviewScreenScaffold(
    title: String,
    
    showBackButton: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    state: ImagePickerPreviewState, events: Flow<UiEvent>?, onEventSent: (ImagePickerPreviewAction) -> Unit
) {
    val context = LocalContext.current

    // The key is a fixed string, so the effect starts once per entry into composition and keeps
    // collecting the first flow it received, even if a different events flow is passed later. A
    // null flow makes it finish at once.
    LaunchedEffect(key1 = "side-effects-key") {
        // Events are collected, but none of them is handled here yet.
        events?.onEach { }
            ?.collect()
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            val sendEvent = remember(onEventSent) { { onEventSent(ImagePickerPreviewAction.Reset) } }

            AppBar(
                title = title,
                showNavigationIcon = showBackButton,
                useCloseIcon = true,
                onNavigationClick = sendEvent
            )
        },
        content = content
    )
}
