/*
 * Shows uploaded card attachments as rows with a name, a size and a type icon, and turns taps into
 * card detail actions. The delegate inflates the media row layout. Each bind writes the item's
 * fields into that layout and replaces the click and long-click listeners so that they capture the
 * current item.
 */
package card.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.ViewActions
import app.adapter.model.ListItem
import app.attachment4.UploadedCardAttachmentItem
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.extensions.inflate2
import app.ui.binding.ElementFileMediaBinding
import com.obvolia.android.ui.card.detail.ICardDetailView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CardDetailDelegate(private val viewActions: ViewActions) :
    AbsListItemAdapterDelegate<UploadedCardAttachmentItem, ListItem, CardDetailDelegate.CardItemHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean =
        item is UploadedCardAttachmentItem

    override fun onBindViewHolder(item: UploadedCardAttachmentItem, viewHolder: CardItemHolder, payloads: List<Any?>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardItemHolder = parent.context
        .run {
            LayoutInflater.from(this).inflate2<ElementFileMediaBinding>(parent = parent).let { CardItemHolder(it, viewActions) }
        }

    class CardItemHolder(
        private val binding: ElementFileMediaBinding,
        private val viewActions: ViewActions
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * with(item) makes getFileName and getSize calls on the attachment.
         */
        fun bind(item: UploadedCardAttachmentItem) = with(item) {
            with(binding) {

                filename.text = getFileName()
                fileInfo.text = getSize()
                // The extension is normalized before the lookup, so the icon depends on the file
                // name alone.
                mimeIcon.setImageResource(FileUtils.normalizeExtension(getFileName()).run { AttachmentFiles.getFileIconRes(this) })

                root.setOnClickListener { onItemClick(item, it) }
                root.setOnLongClickListener { onItemLongClick(item, it) }
            }
        }

        /**
         * The view argument is not used; only the item goes into the action.
         */
        private fun onItemClick(item: UploadedCardAttachmentItem, view: View) =
            viewActions.accept(ICardDetailView.Action.OnAttachmentClick(item))

        /**
         * Returning true consumes the long press, so no ordinary click fires after it.
         */
        private fun onItemLongClick(item: UploadedCardAttachmentItem, view: View): Boolean {
            viewActions.accept(ICardDetailView.Action.OnAttachmentLongClick(item))
            return true
        }
    }

}
