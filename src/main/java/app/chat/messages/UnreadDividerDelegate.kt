package app.chat.messages

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.extensions.inflateView
import net.obvolia.android.R

/**
 * The "unread messages" divider (view type 12) that the chat puts before the first unread message.
 * Its text is fixed, so nothing is bound.
 */
class UnreadDividerDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        UnreadDividerViewHolder(parent)

    class UnreadDividerViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.element_unread_divider))
}
