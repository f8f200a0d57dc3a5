/*
 * Outcomes the preview view model sends to its activity: the filtered URIs or a cancel.
 */
package com.obvolia.android.refactoring.feature.imagepickerpreview.ui

sealed class ImagePickerPreviewEvent {
    data class FilteredUris(val uris: List<String>) : ImagePickerPreviewEvent()
    object Cancel : ImagePickerPreviewEvent()
}
