/*
 * Multi-select selection that reports exactly the ids it was built with.
 */
package app.selection

class IdSelection(val ids: List<Long>) : Selection(true) {
  override fun getSelectedIds(): List<Long> = ids
}
