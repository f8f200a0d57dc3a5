/*
 * Models one link row: rows match by id, and content is compared with data-class equality, so the
 * untyped links list must also be equal element by element.
 */
package app.attachments4

import app.adapter.model.DiffItem
import app.adapter.model.ListItem3
import com.obvolia.android.models.db.LinkModel

data class LinkItem(
    val id: Long,
    val linkAttachment: LinkModel?,
    val links: List<*>,
    val date: Long
) : ListItem3 {

    override val viewType: Int
        get() = 15

    override fun isContentTheSame(other: DiffItem): Boolean {
        return this == other
    }

    override fun isTheSame(other: DiffItem): Boolean {
        return other is LinkItem && id == other.id
    }
}
