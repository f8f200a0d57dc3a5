/*
 * Declares a delegate typed for PlaceholderItem that inflates the score layout with a holder
 * around it. isForViewType returns false for every item, so the adapter does not route any
 * position to this delegate, and its create and bind methods are not reached through normal
 * adapter dispatch.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileScoreBinding
import app.extensions.inflate2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.profile.items.PlaceholderItem
import app.profile.items.ProfileItem

/**
 * Placeholder item ui.
 *
 */
class PlaceholderItemDelegate :
    AbsListItemAdapterDelegate<PlaceholderItem, ProfileItem, PlaceholderItemDelegate.PlaceholderViewHolder>() {

    override fun isForViewType(item: ProfileItem, items: MutableList<ProfileItem>, position: Int): Boolean = false

    /**
     * Binding would only forward the item to the holder, as in the other delegates.
     */
    override fun onBindViewHolder(item: PlaceholderItem, viewHolder: PlaceholderViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Passes parent with attachToParent = false; RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
        val binding = ProfileScoreBinding::class.inflate2(
            LayoutInflater.from(parent.context),
            parent,
            attachToParent = false
        )
        return PlaceholderViewHolder(binding)
    }

    /**
     * This holder is not inner, since it uses nothing from the delegate.
     */
    class PlaceholderViewHolder(private val binding: ProfileScoreBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlaceholderItem) {
            binding.scoreText
            // Never reached: this delegate matches no item.
            throw NullPointerException()
        }
    }
}
