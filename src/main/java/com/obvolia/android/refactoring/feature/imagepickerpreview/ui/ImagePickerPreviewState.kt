/*
 * State of the preview screen: its items, scroll index and whether sending is enabled. empty()
 * gives no items, position zero and a disabled button.
 */
package com.obvolia.android.refactoring.feature.imagepickerpreview.ui

import app.mvi.UiState
import app.preview.items.PreviewItem

data class ImagePickerPreviewState(
    val items: List<PreviewItem>,
    val scroll: Int,
    val sendButtonEnable: Boolean
) : UiState {
    companion object Defaults {
        fun empty() = ImagePickerPreviewState(emptyList(), 0, false)
    }
}
