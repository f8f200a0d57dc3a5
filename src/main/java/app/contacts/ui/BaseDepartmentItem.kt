/*
 * Lets a diffing adapter match department rows: the same row means the same concrete class and id,
 * and unchanged content means full equality.
 */
package app.contacts.ui

import app.adapter.model.DiffItem
import app.adapter.model.ListItem

abstract class BaseDepartmentItem : ListItem {

    override fun isContentTheSame(other: DiffItem): Boolean {
        return (other is BaseDepartmentItem) && (this == other)
    }

    abstract val id: Long

    override fun isTheSame(other: DiffItem): Boolean {
        return (other is BaseDepartmentItem) && (other.javaClass == this.javaClass) && (other.id == this.id)
    }
}
