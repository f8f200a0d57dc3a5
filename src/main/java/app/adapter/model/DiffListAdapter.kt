/*
 * Delegation adapter over DiffItem lists: submitList diffs the current items, or an empty list
 * when none are set, against the new ones, then swaps and dispatches.
 */
package app.adapter.model

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

abstract class DiffListAdapter : ListDelegationAdapter<List<DiffItem>>() {

    fun submitList(newItems: List<DiffItem>) {
        val diffCallback = ListDiffCallback(items.orEmpty(), newItems)
        val diffResult = diffCallback.createDiff()
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

}
