package app.adapter.model

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as e_2

abstract class ListUpdateAdapter : e_2<List<ListItem>>() {
    open fun submitList(newItems: List<ListItem>) {
        // The first list triggers a full refresh without diffing.
        if (items == null) {
            items = newItems
            notifyDataSetChanged()
        } else {
            val diffCallback = ListDiffCallback(items!!, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
            items = newItems
        }
    }

}
