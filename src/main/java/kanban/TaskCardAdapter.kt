package kanban

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.board2.BoardTaskVM as BoardTaskVm
import app.extensions.inflate2
import app.ui.binding.ItemBoardViewItemBinding
import actions.ViewActions
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.ui.kanban.fragment.KanbanView
import com.woxthebox.draglistview.DragItemAdapter

/**
 * items is passed to S in init, not stored in a field.
 */
class TaskCardAdapter(
    items: MutableList<BoardTaskVm>,
    private val boardId: Long,
    private val grabHandleId: Int,
    private val dragOnLongPress: Boolean ,
    private val viewActions: ViewActions
) : DragItemAdapter<BoardTaskVm, TaskCardAdapter.TaskViewHolder>() {

    override fun getUniqueItemId(position: Int): Long {
        // L gives each position its card's cardId.
        val task = mItemList[position] as BoardTaskVm
        return task.cardId
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(mItemList[position] as BoardTaskVm, boardId)
        // The item is also kept as the tag of holder.c, so code holding only that view can reach
        // it.
        holder.itemView.tag = mItemList[position]
    }

    inner class TaskViewHolder(private val binding: ItemBoardViewItemBinding,private val viewActions: ViewActions) :
        DragItemAdapter.ViewHolder(binding.root, grabHandleId, dragOnLongPress) {

        override fun onItemClicked(view: View) {
            Toast.makeText(binding.root.context, "Item clicked", Toast.LENGTH_SHORT).show()
        }

        override fun onItemLongClicked(view: View): Boolean {
            viewActions.accept(KanbanView.Action.DefaultClick)
            return true
        }

        fun bind(item: BoardTaskVm, boardId: Long) {
            binding.title.text = item.title

            // Set task status
            binding.taskStatus.visibility = if ( item.cardType != CardType.DISCUSSION) View.VISIBLE else View.GONE
            // setStatus runs even for discussion cards, whose label is hidden.
            binding.taskStatus.setStatus(item.status, item.isBlocked)

            // Set epic status
            binding.epicStatus.visibility = if (
                item.status == TaskStatus.IN_PROGRESS && item.subtasks?.isNotEmpty() == true)
                    View.VISIBLE else View.GONE

            // Epic status is visible only for in-progress cards with subtasks, and a null list
            // counts as none. setSubtasks still runs for every card.
            binding.epicStatus.setSubtasks(item.subtasks,item.status , item.cardType)

            // Set task components
            binding.taskComponentsContainer.setTaskComponents(item)

            // Set subtasks
            binding.subtasksContainer.visibility = View.GONE
            // The subtask container is filled but left hidden here.
            binding.subtasksContainer.setComponents(item.subtasks.orEmpty(), boardId)

            // Handle click events

            binding.root.setOnClickListener {
               // The listener is replaced on each bind, so a recycled holder reports the card it
               // now shows, not an earlier one.
               handleItemClick(this,item,it)
            }
        }

        private fun handleItemClick(holder: TaskViewHolder, item: BoardTaskVm, view: View) {
            viewActions.accept(KanbanView.Action.TaskClick(item.cardId))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBoardViewItemBinding::class.inflate2(
            inflater,
            parent,
            false
        )
        // Every holder shares the adapter's viewActions.
        return TaskViewHolder(binding,viewActions)
    }

    init {
        setItemList(items)
    }
}
