/*
 * Ties this view holder's Moxy delegate tag to the local id of the item it shows; id 0 means
 * nothing is bound, so the tag is null.
 */
package com.obvolia.android.ui.chat.view.adapter.holders

import android.view.View
import app.attachment4.LocalCardAttachmentItem
import app.adapters.MessageItem
import moxy.MvpDelegate
import app.emoji.model.MvpViewHolder

abstract class BaseItemViewHolder(parentDelegate: MvpDelegate<*>, view: View)
    : MvpViewHolder(parentDelegate, view) {
    override fun getDelegateTag(): String? =
        if (itemId == 0L) null else itemId.toString()
    private var itemId: Long = 0L

    fun bindChatItem(item: MessageItem) {
        // Rebinding the same id does nothing; a new id detaches the old delegate before the tag
        // changes, then onItemChanged runs.
        if (itemId != item.localId) {
            detachDelegate()
            itemId = item.localId
            onItemChanged()
        }
    }

    fun bindIdentifiedItem(item: LocalCardAttachmentItem) {
        if (itemId != item.getLocalId()) {
            detachDelegate()
            itemId = item.getLocalId()
            onItemChanged()
        }
    }

    protected fun getBoundItemId(): Long = itemId
}
