/*
 * Creates the error row's holder by inflating a fixed chat error layout; binding does nothing
 * because the row shows no item data, and recycling keeps the default no-op.
 */
package app.adapter.model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflateView
import net.obvolia.android.R

class ErrorDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ErrorViewHolder(parent)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previous: ListItem3?) = Unit

    class ErrorViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateView(R.layout.element_chat_error))
}
