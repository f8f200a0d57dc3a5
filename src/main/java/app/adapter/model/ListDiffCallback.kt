/*
 * Adapts DiffItem comparisons to DiffUtil: isTheSame decides whether two positions hold the same
 * item, and isContentTheSame whether that item changed; DiffUtil only asks the content question
 * for pairs that already matched. createDiff runs the diff with DiffUtil's default move detection.
 */
package app.adapter.model

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(private val oldList: List<DiffItem>, private val newList: List<DiffItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].isTheSame(newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].isContentTheSame(newList[newItemPosition])

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    fun createDiff(): DiffUtil.DiffResult = DiffUtil.calculateDiff(this)

}
