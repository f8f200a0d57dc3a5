/*
 * Models one image row: rows match by id, and content is unchanged only when every field,
 * including the preview metadata and user, is equal under data-class equality.
 */
package app.attachments4

import app.adapter.model.DiffItem
import app.adapter.model.ListItem3
import com.obvolia.android.models.db.MetaInfo

data class ImageItem(
    val id: Long,
    val image: String?,
    val date: Long,
    val meta: MetaInfo?,
    val user: String?
) : ListItem3 {

    override val viewType: Int
        get() = 7

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is ImageItem && this == other
    }

    override fun isTheSame(other: DiffItem): Boolean {
        return other is ImageItem && id == other.id
    }
}
