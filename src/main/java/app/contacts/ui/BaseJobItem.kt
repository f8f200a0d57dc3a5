/*
 * Sets the diff rules for job rows: rows match on concrete class plus id, and content matches only
 * when the items are equal.
 */
package app.contacts.ui

import app.adapter.model.DiffItem
import app.adapter.model.ListItem

abstract class BaseJobItem : ListItem {

    override fun isContentTheSame(other: DiffItem): Boolean {
        return (other is BaseJobItem) && (this == other)
    }

    abstract val id: Long

    override fun isTheSame(other: DiffItem): Boolean {
        return (other is BaseJobItem) && (other.javaClass == this.javaClass) && (other.id == this.id)
    }
}
