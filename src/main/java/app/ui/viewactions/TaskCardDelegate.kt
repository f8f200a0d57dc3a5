/*
 * Adapter delegate that shows TaskItem entries as cards whose content is a TaskCardLayout
 * composable. The adapter asks isForViewType, which defers to isForItem. It creates holders from
 * ItemCommonTaskBinding and, on bind, casts the item and holder before forwarding to the holder.
 * The taskId and both click listeners given to the constructor are shared by every card this
 * delegate binds.
 */
package app.ui.viewactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.adapter.model.ListItem
import app.extensions.KeyboardUtils
import app.extensions.inflate2
import app.extensions.initView
import app.models.TaskItem
import app.ui.binding.ItemCommonTaskBinding

/**
 * The taskId is not read from any item; the same value goes to each TaskCardLayout alongside that
 * card's own item.
 */
class TaskCardDelegate(
    private val taskId: Long,
    private val taskClickListener: (cardId: Long) -> Unit,
    private val likeClickListener: (cardId: Long, isLiked: Boolean) -> Unit
) : AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder>() {

    var recyclerView: RecyclerView? = null

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean {
        return isForItem(
            item as ListItem,
            items,
            position
        )
    }

    /**
     * Casting to TaskItem and TaskCardViewHolder is sound only because isForItem accepted a
     * TaskItem and onCreateViewHolder built this holder type.
     */
    override fun onBindViewHolder(
        item: ListItem,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        bindItem(
            item as TaskItem,
            viewHolder as TaskCardViewHolder,
            payloads
        )
    }

    protected fun isForItem(item: ListItem, items: List<Any>, position: Int): Boolean {
        return item is TaskItem
    }

    protected fun bindItem(item: TaskItem, viewHolder: TaskCardViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TaskCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The holder's view is inflated without attaching it to the parent, leaving attachment to
        // RecyclerView.
        return TaskCardViewHolder(inflate2(ItemCommonTaskBinding::class, inflater, parent, false))
    }

    inner class TaskCardViewHolder(private val binding: ItemCommonTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val minHeightPx = KeyboardUtils.dpToPx(itemView.context, 88)
        private val spacingPx = KeyboardUtils.dpToPx(itemView.context, 4)

        fun bind(item: TaskItem) {

            // Each bind passes the current item, the delegate's taskId and both listeners to
            // TaskCardLayout through initView. A recycled holder therefore shows the newly bound
            // task.
            binding.composeView.initView {
               TaskCardLayout(
                    item,
                    taskId,
                    taskClickListener = taskClickListener,
                    likeClickListener = likeClickListener
                )
            }
        }
    }

}
