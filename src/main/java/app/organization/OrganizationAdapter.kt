/*
 * Supplies the organizations picker with its organization rows. It claims each OrganizationUiModel
 * among the ListItem2 entries and inflates item_organization once per holder. The holder finds its
 * avatar, title and subtitle views a single time, and its bind method refills them for whichever
 * item the recycled row now shows.
 */
package app.organization

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem2
import app.emoji.model.AvatarDelegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.obvolia.android.models.ui.OrganizationUiModel
import net.obvolia.android.R

/**
 * An organization row of the organizations picker: avatar, title and subtitle. A tap passes the
 * organization's id to [clickListener].
 */
class OrganizationAdapter(
    private val clickListener: (orgId: Long) -> Unit
) : AbsListItemAdapterDelegate<OrganizationUiModel, ListItem2, OrganizationAdapter.ViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) =
        item is OrganizationUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_organization, parent, false))

    override fun onBindViewHolder(item: OrganizationUiModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    /**
     * The holder is inner so that bind can reach the adapter's clickListener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These lookups run once, when the holder is created. Every later bind reuses the found
         * views.
         */
        private val avatar: ImageView = view.findViewById(R.id.avatar)
        private val title: TextView = view.findViewById(R.id.title)
        private val subtitle: TextView = view.findViewById(R.id.subtitle)

        fun bind(item: OrganizationUiModel) {
            // The item itself is the options holder, so it supplies the avatar's data.
            AvatarDelegate.createBuilder()
                .setOptionsHolder(item)
                .setView(avatar)
                .build()
                .updateAvatar(false)
            title.text = item.title
            subtitle.text = item.subTitle
            // Visibility is set both ways because holders are recycled. Otherwise a row that once
            // had an empty subtitle would stay hidden after being bound to one with text.
            subtitle.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The listener is replaced on each bind, so a tap passes the id of the item bound
            // last.
            itemView.setOnClickListener { clickListener(item.id) }
        }
    }
}
