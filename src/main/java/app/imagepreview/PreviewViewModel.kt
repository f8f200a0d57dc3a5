/*
 * Holds the image preview's state and turns user events into a one-shot dismiss effect. showImages
 * replaces the listed images in state. A Confirm event emits Dismiss on the events flow from
 * viewModelScope. Clearing the view model releases the image picker preview component.
 */
package app.imagepreview

import app.files.items.ListItem
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import androidx.lifecycle.viewModelScope
import com.obvolia.android.dagger.ComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PreviewViewModel : BaseViewModel<PreviewState, ViewEvent, Nothing>() {

   /**
    * With no replay, a Dismiss emitted while nothing collects is lost.
    */
   val events = MutableSharedFlow<PreviewEffect>()

   override fun onCleared() {
      ComponentManager.instance().releaseImagePickerPreviewComponent()
      super.onCleared()
   }

   override fun createInitialState() = PreviewState.empty()

   /**
    * Any event that isn't a PreviewEvent fails the cast and throws.
    */
   override fun handleEvent(event: ViewEvent) = onEvent(event as PreviewEvent)

   fun onEvent(event: PreviewEvent) {
      when (event) {
         is PreviewEvent.Confirm -> launchDismiss()
      }
   }

   fun showImages(imagesForPreview: List<ListItem.AllFilesImageItem>) {
      setState { copy(items = imagesForPreview) }
   }

   private fun launchDismiss() = viewModelScope.launch {
      events.emit(PreviewEffect.Dismiss)
   }
}
