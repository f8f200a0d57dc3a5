/*
 * Adapter delegate for local card attachment items that inflates the local attachment layout and
 * gives the binding, the MVP delegate, the view actions and the card id to the holder. Binding
 * forwards the item to bindAttachment, and payloads are not used.
 */
package card.items

import android.view.LayoutInflater
import android.view.ViewGroup
import actions.ViewActions
import app.adapter.model.ListItem
import app.attachment4.LocalCardAttachmentItem
import app.extensions.inflate2
import app.ui.binding.LocalAttachmentBinding
import com.obvolia.android.ui.card.detail.adapter.delegate.LocalCardAttachmentHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import moxy.MvpDelegate

class AttachmentDelegate(
    private val viewActions: ViewActions,
    private val parentDelegate: MvpDelegate<*>,
    private val cardId: Long
) : AbsListItemAdapterDelegate<LocalCardAttachmentItem, ListItem, LocalCardAttachmentHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean =
        item is LocalCardAttachmentItem

    override fun onBindViewHolder(item: LocalCardAttachmentItem, viewHolder: LocalCardAttachmentHolder, payloads: List<Any?>) {
        viewHolder.bindAttachment(item)
    }

    /**
     * Each new holder receives the same parent MVP delegate and card id that were given to this
     * delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup): LocalCardAttachmentHolder = parent.context.run {
        LayoutInflater.from(this).inflate2<LocalAttachmentBinding>(parent = parent)
            .let { LocalCardAttachmentHolder(it, parentDelegate, viewActions, cardId) }
    }
}
