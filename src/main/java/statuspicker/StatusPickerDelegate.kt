/*
 * Draws selectable task statuses in a picker list and routes taps on them. A bound row shows its
 * title, icon and selection mark. Enabled rows report the tapped status to the listener, while
 * disabled rows are dimmed and covered by an overlay whose tap shows an info dialog.
 */
package statuspicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem2
import app.column.StatusItem
import app.dialogs.DialogFactory
import app.extensions.inflate2
import app.extensions.showDialog
import app.ui.binding.StatusItemBinding
import com.obvolia.android.models.db.TaskStatus
import delegates.TypedAdapterDelegate
import net.obvolia.android.R

class StatusPickerDelegate(
    private val fragmentManager: FragmentManager?,
    private val listener: (StatusItem) -> Unit,
) : TypedAdapterDelegate<StatusItem, ListItem2, StatusPickerDelegate.StatusHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean =
        item is StatusItem

    override fun bindItem(item: StatusItem, viewHolder: StatusHolder, payloads: List<Any?>) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): StatusHolder = parent.context.run {
        LayoutInflater.from(this).inflate2<StatusItemBinding>(parent = parent).let { StatusHolder(it) }
    }

    inner class StatusHolder(private val binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StatusItem) = with(binding) {

            // A column title wins; otherwise the status string resource is used.
            title.text = item.columnTitle ?: root.context.getText(item.simpleStatusResId)
            icon.setImageResource(item.status.iconRes)

            // The blocked status replaces the icon set just above.
            if (item.simpleStatusResId == R.string.task_status_blocked) {
                icon.setImageResource(R.drawable.ic_block_outline_24dp)
            }

            selected.isVisible = item.selected
            // Disabled rows are drawn at half opacity.
            root.alpha = if (item.enabled) 1.0f else 0.5f
            lockOverlay.isVisible = !item.enabled

            // The overlay tap goes to onItemClick, which shows the lock dialog, while the row tap
            // goes to onLockClick, which calls the listener.
            lockOverlay.setOnClickListener { onItemClick(item, it) }

            root.setOnClickListener { onLockClick(item, it) }
            // This comes after setting the listener because setOnClickListener makes a view
            // clickable; the order keeps disabled rows unclickable.
            root.isClickable = item.enabled
        }

        private fun onItemClick(item: StatusItem, v: View?) = showLockDialog(item.status)

        /**
         * Only ACCEPTED has a dialog, so tapping the overlay of a row with any other status throws
         * IllegalArgumentException.
         */
        private fun showLockDialog(status: TaskStatus) {
            when (status) {
                TaskStatus.ACCEPTED -> showDialog(
                    DialogFactory.customInfoDialog(
                        R.string.prohibited_movements_warning_dialog_title,
                        R.string.dialog_status_picker_lock_done_description,
                    ), fragmentManager, null,
                )

                else -> throw IllegalArgumentException("Unsupported lock for status: $status")
            }
        }

        private fun onLockClick(item: StatusItem, v: View?) = listener(item)
    }

}
