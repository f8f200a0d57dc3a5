/*
 * Holds one preview entry's id, path and selection state, compared by value.
 */
package app.preview.items

data class PreviewItem(
  val id: String,
  val path: String,
  val selected: Boolean
)
