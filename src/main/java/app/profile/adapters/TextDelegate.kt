/*
 * Shows each TextItem of a profile list as a plain text divider. The delegate claims TextItem
 * instances, inflates the divider binding, and the holder copies the item's text into it.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate2
import app.profile.items.ProfileItem
import app.profile.items.TextItem
import app.ui.binding.ProfileDividerBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TextDelegate: AbsListItemAdapterDelegate<TextItem, ProfileItem, TextDelegate.TextViewHolder>() {

    override fun isForViewType(item: ProfileItem, items: List<ProfileItem>, position: Int): Boolean {
        return item is TextItem
    }

    override fun onBindViewHolder(item: TextItem,
                          viewHolder: TextViewHolder,
                          payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TextViewHolder(inflate2(ProfileDividerBinding::class, inflater, parent, false))
    }

    /**
     * This is a nested rather than inner class because it sends no actions and needs nothing from
     * the delegate. It sets no listeners, so binding only changes the text.
     */
    class TextViewHolder(private val binding: ProfileDividerBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TextItem) {
            binding.text.text = item.text
        }
    }
}
