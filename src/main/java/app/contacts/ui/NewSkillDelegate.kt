/*
 * Renders the row that offers to add a skill, showing its title inside a string-resource template
 * and calling a no-argument callback on tap.
 */
package app.contacts.ui

import app.adapter.model.ListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElementNewSkillBinding
import app.extensions.inflateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import net.obvolia.android.R

class NewSkillDelegate(
    private val onClickListener: () -> Unit
) : AbsListItemAdapterDelegate<NewSkillItem, ListItem, NewSkillDelegate.NewSkillViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        return item is NewSkillItem
    }

    override fun onBindViewHolder(item: NewSkillItem, viewHolder: NewSkillViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewSkillViewHolder {
        val context = parent.context
        val binding = inflateBinding(ElementNewSkillBinding::class, LayoutInflater.from(context), parent, false) as ElementNewSkillBinding
        return NewSkillViewHolder(binding, onClickListener)
    }

    class NewSkillViewHolder(
        private val binding: ElementNewSkillBinding,
        private val listener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both the listener and the text are set again on every bind because holders are reused
         * across items.
         */
        fun bind(item: NewSkillItem) {
            with(binding) {
                // The callback receives no arguments, so the shown title does not travel with the
                // tap.
                container.setOnClickListener { listener.invoke() }
                // The profile_edit_skills_new template gets the title as its only format argument,
                // formatted in the default locale. If the resource has no placeholder, the title
                // does not appear.
                skillTitle.text = String.format(
                    root.resources.getString(R.string.profile_edit_skills_new),
                    item.title
                )
            }
        }
    }
}
