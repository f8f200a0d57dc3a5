/*
 * User actions from the image picker preview screen: reset, done, a new scroll position or a
 * changed preview item.
 */
package com.obvolia.android.refactoring.feature.imagepickerpreview.ui

import app.mvi.ViewEvent
import app.preview.items.PreviewItem

sealed class ImagePickerPreviewAction : ViewEvent {
    object Reset : ImagePickerPreviewAction()
    object Done : ImagePickerPreviewAction()
    data class ScrollState(val index: Int) : ImagePickerPreviewAction()
    data class UpdateItem(val item: PreviewItem) : ImagePickerPreviewAction()
}
