/*
 * Section header row identified by its text; headers with equal text always count as unchanged.
 */
package app.contacts

import app.adapter.model.DiffItem

data class StickyHeader(val text: String) : ContactsListItem() {
    override fun isTheSame(other: DiffItem): Boolean {
        return other is StickyHeader && text == other.text
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return true
    }
}
