/*
 * Image preview user events; Confirm, the only one, makes the preview dismiss.
 */
package app.imagepreview

import app.mvi.ViewEvent

sealed class PreviewEvent : ViewEvent {
   object Confirm : PreviewEvent()
}
