/*
 * Holds the preview state for images picked from the gallery. loadImages seeds the state with
 * every path marked selected. UI actions then move the scroll index or swap in an edited item by
 * id. Done and Reset reach the screen only as one-shot events on eventChannel, not through state.
 * The send button stays enabled while at least one item is selected.
 */
package com.obvolia.android.refactoring.feature.imagepickerpreview.ui

import androidx.lifecycle.viewModelScope
import com.obvolia.android.dagger.ComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.mvi.BaseViewModel
import app.preview.items.PreviewItem
import java.util.UUID

class ImagePickerPreviewViewModel :
    BaseViewModel<ImagePickerPreviewState, ImagePickerPreviewAction, Nothing>() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is lost.
     */
    val eventChannel = MutableSharedFlow<ImagePickerPreviewEvent>()

    override fun createInitialState(): ImagePickerPreviewState {
        return ImagePickerPreviewState.empty()
    }

    override fun handleEvent(event: ImagePickerPreviewAction) {
        when (event) {
            is ImagePickerPreviewAction.ScrollState -> setCurrentIndex(event.index)
            is ImagePickerPreviewAction.UpdateItem -> replaceImage(event.item)
            is ImagePickerPreviewAction.Done -> confirmSelection()
            is ImagePickerPreviewAction.Reset -> dismiss()
        }
    }

    /**
     * Ids are generated before truncation, so twelve paths still yield only the first ten items,
     * each with a fresh random id.
     */
    fun loadImages(selectedImages: ArrayList<String>) {
        val items = selectedImages
            .map { PreviewItem(id = UUID.randomUUID().toString(), path = it, selected = true) }
            .take(MAX_SELECTED_IMAGES)

        setState {
            copy(
                items = items.toMutableList(),
                sendButtonEnable = true
            )
        }
    }

    /**
     * Sends only the paths of items still marked selected, in list order; an empty list is emitted
     * if none are.
     */
    private fun confirmSelection() {
        viewModelScope.launch {
            eventChannel.emit(
                ImagePickerPreviewEvent.FilteredUris(
                    state.value.items
                        .filter { it.selected }
                        .map(PreviewItem::path)
                )
            )
        }
    }

    private fun dismiss() = viewModelScope.launch {
        eventChannel.emit(ImagePickerPreviewEvent.Cancel)
    }

    private fun setCurrentIndex(index: Int) {
        setState { copy(scroll = index) }
    }

    /**
     * Items are matched by id, so an item whose id is not in the list leaves the list unchanged.
     * Deselecting the last selected item sets sendButtonEnable to false.
     */
    private fun replaceImage(item: PreviewItem) {
        val updatedImages = state.value.items.toMutableList().apply {
            val index = indexOfFirst { it.id == item.id }
            if (index != -1) {
                this[index] = item
            }
        }

        setState {
            copy(
                items = updatedImages.toList(),
                sendButtonEnable = updatedImages.any { it.selected }
            )
        }
    }

    /**
     * Releases the component that was built for this screen once the ViewModel is cleared.
     */
    override fun onCleared() {
        ComponentManager.instance().releaseImagePickerPreviewComponent()
        super.onCleared()
    }
}

private const val MAX_SELECTED_IMAGES = 10
