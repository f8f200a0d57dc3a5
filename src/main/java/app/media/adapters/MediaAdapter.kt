/*
 * Adapter delegate that shows each MediaItem of a ListItem list as a thumbnail tile with a
 * selection counter, an empty marker and, for videos only, a duration label. onBindViewHolder
 * hands the item to the holder, which sets scale, texts, visibilities and the click callback, then
 * starts a GlideApp load of item.uri into the image. onViewRecycled calls unbind to clear that
 * load before the view shows another item.
 */
package app.media.adapters

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.player3.TimeFormatter
import app.extensions.animateVisibility
import app.extensions.inflate2
import app.extensions.scaleTo
import app.extensions.setClickListener
import app.media.MediaItem
import app.ui.binding.MediaItemBinding
import com.obvolia.android.dagger.app.GlideApp

internal class MediaAdapter(private val listener: (MediaItem) -> Unit) :
    AbsListItemAdapterDelegate<MediaItem, ListItem, MediaAdapter.MediaViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is MediaItem
    }

    override fun onBindViewHolder(item: MediaItem, viewHolder: MediaViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Holders reaching this delegate come from its own onCreateViewHolder, so the cast to
     * MediaViewHolder holds.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as MediaViewHolder).unbind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): MediaViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        val binding = layoutInflater.inflate2<MediaItemBinding>(parent, false)

        return MediaViewHolder(
            binding
        )
    }

    internal inner class MediaViewHolder(private val binding: MediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MediaItem) {
            // Each branch first sets the opposite end scale and then calls scaleTo toward the
            // target, so a selected tile moves from 1 to 0.75 and an unselected one from 0.75 to 1
            // on every bind.
            if (item.isSelected) {
                binding.image.scaleX = 1f
                binding.image.scaleY = 1f
                binding.image.scaleTo(0.75f)
            } else {
                binding.image.scaleX = 0.75f
                binding.image.scaleY = 0.75f
                binding.image.scaleTo(1f)
            }

            binding.counter.text = item.counter.toString()
            // The counter and the empty marker are opposites: exactly one of them is made visible
            // for a given isSelected.
            binding.counter.animateVisibility(item.isSelected)
            binding.empty.animateVisibility(!item.isSelected)
            binding.durationGroup.visibility = if (item.type == MediaItem.MediaType2.VIDEO) View.VISIBLE
            else View.GONE
            // The duration is divided by 1000 before the Float conversion, so the formatter gets a
            // value one thousandth of item.duration; for example, 65000 becomes 65.0.
            binding.duration.text = TimeFormatter.formatDuration((item.duration / 1000).toFloat())

            // The lambda captures this item, so a tap reports whichever item was last bound to the
            // holder.
            binding.root.setClickListener { listener(item) }

            GlideApp.with(binding.image)
                .load(item.uri)
                .into(binding.image)
        }

        /**
         * Clearing the image through Glide cancels any pending load for this view, so a late
         * result can't land on the item that reuses it.
         */
        fun unbind() {
            GlideApp.with(binding.image)
                .clear(binding.image)
        }
    }
}
