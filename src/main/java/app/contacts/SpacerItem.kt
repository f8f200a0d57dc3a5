/*
 * Single spacer row; any two spacers are the same item with unchanged content.
 */
package app.contacts

import app.adapter.model.DiffItem

object SpacerItem : ContactsListItem() {
    override fun isTheSame(other: DiffItem): Boolean {
        return other is SpacerItem
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return true
    }
}
