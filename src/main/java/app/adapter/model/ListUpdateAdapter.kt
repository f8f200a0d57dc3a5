package app.adapter.model

import androidx.recyclerview.widget.DiffUtil
import ff.e_2

abstract class ListUpdateAdapter : e_2() {
    open fun submitList(newItems: List<ListItem3>) {
        // The first list triggers a full refresh without diffing.
        if (items == null) {
            items = newItems
            notifyDataSetChanged()
        } else {
            val diffCallback = ListDiffCallback(items, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
            items = newItems
        }
    }

}
