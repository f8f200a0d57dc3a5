/*
 * Models one file row: rows match by id, and their content counts as unchanged only when every
 * field, including the nullable name, size and url, is equal.
 */
package app.attachments4

import app.adapter.model.DiffItem
import app.adapter.model.ListItem3

data class FileItem(
    val id: Long,
    val fileName: String?,
    val size: Long?,
    val date: Long,
    val url: String?
) : ListItem3 {

    override val viewType: Int
        get() = 8

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is FileItem && this == other
    }

    override fun isTheSame(other: DiffItem): Boolean {
        return other is FileItem && id == other.id
    }
}
