/*
 * Single divider row; any two dividers are the same item with unchanged content.
 */
package app.contacts

import app.adapter.model.DiffItem

object DividerItem : ContactsListItem() {
    override fun isTheSame(other: DiffItem): Boolean {
        return other is DividerItem
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return true
    }
}
