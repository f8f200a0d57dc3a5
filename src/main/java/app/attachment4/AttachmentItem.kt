/*
 * Base for attachment rows in a diffing adapter: isTheSame matches on the local ID alone, while
 * isContentTheSame also needs the same concrete subclass and equal fields.
 */
package app.attachment4

import app.adapter.model.DiffItem
import app.adapter.model.ListItem

sealed class AttachmentItem(
    private val id: Long,
    private val fileName: String,
    private val localPath: String?,
    private val size: String,
) : ListItem {

    abstract fun getLocalId(): Long

    override fun isContentTheSame(other: DiffItem) = other is AttachmentItem
            && other::class.java == javaClass
            && this == other

    override fun isTheSame(other: DiffItem) = other is AttachmentItem
            && other.getLocalId() == getLocalId()
}
