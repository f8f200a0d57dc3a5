/*
 * Sets the diff rules for skill rows: the same class and id mark the same row, and content counts
 * as unchanged only when equals holds.
 */
package app.contacts.ui

import app.adapter.model.DiffItem
import app.adapter.model.ListItem

abstract class BaseSkillItem : ListItem {

    override fun isContentTheSame(other: DiffItem): Boolean {
        return (other is BaseSkillItem) && (this == other)
    }

    abstract val id: Long

    override fun isTheSame(other: DiffItem): Boolean {
        return (other is BaseSkillItem) && (other.javaClass == this.javaClass) && (other.id == this.id)
    }
}
