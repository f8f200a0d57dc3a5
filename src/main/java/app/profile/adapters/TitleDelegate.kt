/*
 * Renders each SectionItem as a labelled row. The delegate claims SectionItem instances, inflates
 * the button binding and lets TitleViewHolder.bind set the label from the section id.
 */
package app.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate2
import app.profile.items.ProfileItem
import app.profile.items.SectionItem
import app.ui.binding.ElementProfileButtonBinding
import com.obvolia.android.ui.profile.IProfileView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import actions.ViewActions

class TitleDelegate(private val viewActions: ViewActions): AbsListItemAdapterDelegate<SectionItem, ProfileItem, TitleDelegate.TitleViewHolder>() {

    override fun isForViewType(item: ProfileItem, items: List<ProfileItem>, position: Int): Boolean {
        return item is SectionItem
    }

    override fun onBindViewHolder(item: SectionItem,
                          viewHolder: TitleViewHolder,
                          payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind resets both the label and the listener.
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TitleViewHolder(inflate2(ElementProfileButtonBinding::class, inflater, parent, false))
    }

    inner class TitleViewHolder(private val binding: ElementProfileButtonBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SectionItem) {
            binding.label.setText(item.sectionId)
            // The tap sends OnRefreshClick whatever the section is, so every such row triggers the
            // same action and only the label tells them apart.
            binding.root.setOnClickListener {
                viewActions.accept(IProfileView.ProfileViewAction.OnRefreshClick)
            }
        }
    }
}
