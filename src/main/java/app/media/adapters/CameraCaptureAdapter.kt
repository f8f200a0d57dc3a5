/*
 * Adapter delegate that draws a CameraCaptureItem found among ListItem rows as a fixed layout and
 * calls the given no-argument listener when the row is tapped. The delegates manager calls
 * isForViewType to find the delegate for a position. onCreateViewHolder inflates
 * item_camera_capture. onBindViewHolder then passes the item to the holder, which attaches the
 * click handler.
 */
package app.media.adapters

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.media.CameraCaptureItem
import net.obvolia.android.R

internal class CameraCaptureAdapter(private val listener: () -> Unit) :
    AbsListItemAdapterDelegate<CameraCaptureItem, ListItem, CameraCaptureAdapter.CameraCaptureViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is CameraCaptureItem
    }

    override fun onBindViewHolder(
        item: CameraCaptureItem,
        viewHolder: CameraCaptureViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CameraCaptureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_camera_capture, parent, false)

        return CameraCaptureViewHolder(view)
    }

    internal inner class CameraCaptureViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: CameraCaptureItem) {
            // Set again on every bind, so a recycled holder's earlier listener is replaced rather
            // than added to; each click goes to the adapter's listener.
            itemView.setOnClickListener(::onClick)
        }

        private fun onClick(view: View) {
            listener()
        }
    }
}
