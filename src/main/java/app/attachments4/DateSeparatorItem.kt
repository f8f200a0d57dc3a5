/*
 * Describes a date header row: two separators are the same row when their dates match, and their
 * content is unchanged when their counts match.
 */
package app.attachments4

import app.adapter.model.DiffItem
import app.adapter.model.ListItem3

data class DateSeparatorItem(
    val date: Long,
    val count: Int
) : ListItem3 {

    override val viewType: Int
        get() = 10

    override fun isContentTheSame(other: DiffItem): Boolean {
        return count == (other as DateSeparatorItem).count
    }

    override fun isTheSame(other: DiffItem): Boolean {
        return other is DateSeparatorItem && date == other.date
    }
}
