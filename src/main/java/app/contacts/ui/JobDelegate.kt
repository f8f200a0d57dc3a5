/*
 * Renders FoundJobItem rows in a list adapter and turns a tap into a JobModel for the callback.
 * The adapter calls isForViewType to pick this delegate, onCreateViewHolder to make holders, and
 * onBindViewHolder for each shown item.
 */
package app.contacts.ui

import app.adapter.model.ListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FoundItemBinding
import com.obvolia.android.models.db.JobModel
import app.extensions.inflateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class JobDelegate(
    private val onJobClickListener: (JobModel) -> Unit
) : AbsListItemAdapterDelegate<FoundJobItem, ListItem, JobDelegate.JobViewHolder>() {

    /**
     * Only a FoundJobItem qualifies; the item's position and its neighbours are ignored.
     */
    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        return item is FoundJobItem
    }

    override fun onBindViewHolder(item: FoundJobItem, viewHolder: JobViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): JobViewHolder {
        val context = parent.context
        val binding = inflateBinding(FoundItemBinding::class, LayoutInflater.from(context), parent, false) as FoundItemBinding
        return JobViewHolder(binding, onJobClickListener)
    }

    class JobViewHolder(
        private val binding: FoundItemBinding,
        private val listener: (JobModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FoundJobItem) {
            with(binding) {
                foundItemTitle.text = item.title
                currentImage.isVisible = item.isCurrent
                // A recycled holder gets a new click listener on every bind, so a tap reports the
                // item bound last. isCurrent is left out of the model, so the item (5, 2, "Dev",
                // true) yields JobModel(5, 2, "Dev").
                root.setOnClickListener {
                    listener.invoke(JobModel(item.id, item.orgId, item.title))
                }
            }
        }
    }
}
