/*
 * Base for list rows that can be diffed and sorted. Two items are the same row when they share a
 * concrete class and an id. Content equality relies on the subclass's equals, and ordering
 * compares sortValue unless compareItems is overridden.
 */
package app.chat.ui

import app.adapter.model.DiffItem
import app.adapter.model.ListItem

abstract class BaseDiffItem : ListItem, Comparable<BaseDiffItem> {

    abstract val sortValue: Long

    abstract val id: Long

    override fun isTheSame(other: DiffItem): Boolean {
        return other is BaseDiffItem && other.javaClass == this.javaClass && other.id == id
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is BaseDiffItem && this == other
    }

    override fun compareTo(other: BaseDiffItem): Int {
        return compareItems(other)
    }

    /**
     * compareTo routes here, so an override changes how the items sort.
     */
    open fun compareItems(other: BaseDiffItem): Int {
        return sortValue.compareTo(other.sortValue)
    }

}
