/*
 * Delegation adapter whose submitList diffs the held ListItem list against a new one and
 * dispatches the changes.
 */
package app.adapter.model

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

abstract class ListUpdateAdapter : ListDelegationAdapter<List<ListItem>>() {
    open fun submitList(newItems: List<ListItem>) {
        // With no list yet there is nothing to diff against, so the first list is announced whole.
        if (items == null) {
            items = newItems
            notifyDataSetChanged()
        } else {
            val diffCallback = ListDiffCallback(items!!, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            items = newItems
            diffResult.dispatchUpdatesTo(this)
        }
    }

}
