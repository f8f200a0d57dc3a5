package app.imagepreview

import app.mvi.UiState

data class PreviewState(
   val items: List<Any>
) : UiState {
   /**
    * empty() is the initial state, before showImages supplies any items.
    */
   companion object {
      fun empty() = PreviewState(items = emptyList())
   }
}
