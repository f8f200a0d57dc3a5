/*
 * Renders the image picker preview inside a scaffold that has a title and a back button, and
 * places the content composable in the scaffold body, padded by the scaffold's inner padding.
 * Events from both the scaffold and the content are cast to the preview action type and sent to
 * one callback. The destination function wires all three inputs to a view model.
 */
package app.imagepreview2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mvi.AndroidInjector
import kotlinx.coroutines.flow.Flow
import app.theme.ThemeProvider
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewState
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewAction as ImagePickerPreviewViewEvent
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewViewModel
import net.obvolia.android.R

@Composable
fun ImagePickerPreviewScreen(
  state: ImagePickerPreviewState,
  flow: Flow<AndroidInjector>?,
  onEventSent: (ImagePickerPreviewViewEvent) -> Unit
) {
  // Both onEventSent lambdas cast each incoming event to the action type before forwarding it, so
  // the scaffold and the content must emit only preview actions.
  ImagePickerPreviewScreenScaffold(
    title = stringResource(id = R.string.media_picker_select_images_title),
    showBackButton = true,
    content = { paddingValues ->
      ImagePickerPreviewScreenContent(
        state = state,
        onEventSent = { event -> onEventSent(event as ImagePickerPreviewViewEvent) },
        modifier = Modifier
          .padding(paddingValues)
          .fillMaxSize()
          .background(ThemeProvider.colors.background)
      )
    },
    state = state,
    events = flow,
    onEventSent = { event -> onEventSent(event as ImagePickerPreviewViewEvent) }
  )
}


@Composable
fun ImagePickerPreviewScreenDestination(viewModel: ImagePickerPreviewViewModel) {
  // Passes the view model's current state value and its action flow, and routes every event to
  // sendEvent.
  ImagePickerPreviewScreen(viewModel.state.value, viewModel.actionFlow) { event -> viewModel.sendEvent(event) }
}
