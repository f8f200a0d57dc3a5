/*
 * Renders BoardItem entries of a mixed ListItem2 list as RecyclerView rows through the
 * adapter-delegates library, and reports a tapped row by passing its board id to the listener
 * given at construction. The host routes a row here when isForViewType accepts it, creates a
 * holder through onCreateViewHolder, and fills it through onBindViewHolder. Each bind sets the
 * title, subtitle, selection marker, click handler and avatar again, so a recycled row keeps
 * nothing from the item it showed before.
 */
package app.board

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem2
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.ItemListCommonBinding
import board.BoardItem
import net.obvolia.android.R
import java.util.Locale
import java.util.UUID

class BoardListAdapter(
    private val listener: (Long) -> Unit
) : AbsListItemAdapterDelegate<BoardItem, ListItem2, BoardListAdapter.BoardViewHolder>() {
    /**
     * Only BoardItem instances are claimed; every other ListItem2 is left for other delegates.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) = item is BoardItem

    override fun onBindViewHolder(
        item: BoardItem,
        viewHolder: BoardViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so even a partial update rebinds the whole row.
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BoardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast assumes the returned binding is an ItemListCommonBinding; any other type throws
        // ClassCastException here.
        return BoardViewHolder(inflate2(ItemListCommonBinding::class, inflater, parent, false) as ItemListCommonBinding)
    }


    inner class BoardViewHolder(private val binding: ItemListCommonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BoardItem) {
            binding.title.apply {
                // Capitalize the first letter of the title
                text = item.title
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }

            binding.subtitle.apply {
                visibility = View.VISIBLE
                // The count both picks the plural form and fills the format argument; in English,
                // 1 selects the singular form and 3 the plural form with 3 inserted.
                text = binding.root.context.resources.getQuantityString(R.plurals.board_info_public_board, item.contributorsCount, item.contributorsCount)
            }

            binding.current.run {
                // GONE collapses the marker's space, and it is set on every bind because a reused
                // holder may still show the previous item's marker.
                visibility = if (item.isSelected) View.VISIBLE else View.GONE
            }


            binding.root.setClickListener {
                // The lambda captures this bind's item, so a recycled row reports the id of the
                // item it currently shows.
                listener(item.id)
            }

            binding.avatar
                .let { iv ->
                    AvatarDelegate.createBuilder().setOptionsHolder(item)
                        .setFontSize(10)
                        .run {
                            setView(iv)
                                .build()
                                .updateAvatar(false)
                        }
                }
        }
    }

}
