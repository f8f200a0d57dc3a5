/*
 * Each holder gets its own LinkMediaBinding, and each bind writes one LinkItem into it. The item's
 * links are shown as one newline-joined text that hands taps to the shared listener, and its date
 * is shown in the dot date-time format. Each preview field is shown only when it has a value.
 */
package app.attachments4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.chat5.LinkClickListener
import app.extensions.formatDate
import app.extensions.getDotDateTimeFormat
import app.extensions.inflate2
import app.ui.binding.LinkMediaBinding
import com.obvolia.android.dagger.app.GlideApp
import net.obvolia.android.R

/**
 * A link row of a chat's media list: the message's links, which open through [linkClickListener],
 * with the stored preview's title, description and image when there is one.
 */
class LinkMediaDelegate(
    private val linkClickListener: LinkClickListener
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The last argument, false, leaves the row unattached, because the RecyclerView adds the
        // row itself.
        val binding = inflate2(
            LinkMediaBinding::class,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as LinkMediaBinding
        // The listener is kept in the holder so that every bind can set it on the links view
        // again.
        return LinkViewHolder(binding, linkClickListener)
    }

    /**
     * MediaListAdapter registers this delegate under its link view type, so the holder and item
     * are expected to be a LinkViewHolder and a LinkItem; any other type throws ClassCastException
     * here.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payloads: ListItem3?) {
        (holder as LinkViewHolder).bind(item as LinkItem)
    }

    class LinkViewHolder(
        private val binding: LinkMediaBinding,
        private val linkClickListener: LinkClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LinkItem) {
            val preview = item.linkAttachment
            with(binding) {
                links.linkHandler = linkClickListener
                // For links "a.com" and "b.org", the view shows two lines.
                links.text = item.links.joinToString("\n")
                date.text = item.date.formatDate(getDotDateTimeFormat())
                linkTitle.text = preview?.title
                // With no preview, isNullOrEmpty gets null and returns true, so the title is
                // hidden; the same holds for the description below.
                linkTitle.isVisible = !preview?.title.isNullOrEmpty()
                linkDescription.text = preview?.description
                linkDescription.isVisible = !preview?.description.isNullOrEmpty()
                // With no icon the image view is hidden and Glide is not called, so an image left
                // by a recycled row stays out of sight.
                linkImage.isVisible = preview?.icon != null
                if (preview?.icon != null) {
                    // If the icon fails to load, the divider colour is drawn in its place.
                    GlideApp.with(root)
                        .load(preview.icon)
                        .error(R.color.divider)
                        .into(linkImage)
                }
            }
        }
    }
}
