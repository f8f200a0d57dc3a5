/*
 * Image preview screen state: the images shown, starting from an empty list.
 */
package app.imagepreview

import app.files.items.ListItem
import app.mvi.UiState

data class PreviewState(
   val items: List<ListItem.AllFilesImageItem>
) : UiState {
   companion object {
      fun empty() = PreviewState(items = emptyList())
   }
}
