/*
 * Wraps a BaseGroupMember as a ChipInterface: the member's title is the label and its id is the
 * chip id. Its avatar is drawn into the icon view, and no drawable, uri or description is given.
 */
package app.chip

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.cards.model.BaseGroupMember
import com.pchmn.materialchips.model.ChipInterface
import app.emoji.model.AvatarDelegate

class SelectionChip(private val chipId: Int, val item: BaseGroupMember) : ChipInterface {
    override fun getLabel(): String = item.title
    override fun getIcon(): Drawable? = null
    override fun loadInto(imageView: ImageView): Boolean {
        // Sizes the icon view as a square of chipId, but only when the view already has layout
        // params.
        imageView.layoutParams?.let { it.width = chipId; it.height = chipId }
        AvatarDelegate.createBuilder()
                .setOptionsHolder(item)
                .setView(imageView)
                .build()
                .updateAvatar()
        return true
    }
    override fun getUri(): Uri? {
        return null
    }

    override fun getDescription(): String? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as SelectionChip
        // Equality and hashCode both go through item, so chips wrapping equal members match even
        // when their chipId differs.
        return item == other.item
    }

    override fun getId(): Any {
        return item.id
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }
}
