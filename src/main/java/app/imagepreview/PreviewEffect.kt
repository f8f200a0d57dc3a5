/*
 * One-off image preview effects; Dismiss, which closes the preview, is the only one.
 */
package app.imagepreview

sealed class PreviewEffect {
   object Dismiss : PreviewEffect()
}
