/*
 * Adapter delegate that claims every CardGroupMember in a ListItem list and renders it as a common
 * list row: a title, a pluralised member-count subtitle, an avatar, and a click that reports the
 * group id to the listener given at construction. onCreateViewHolder inflates the row binding, and
 * BoardViewHolder fills it on each bind. Payloads are passed along but never read, so every update
 * rebinds the whole row.
 */
package boardlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.ListItem
import app.cards.model.CardGroupMember
import app.emoji.model.AvatarDelegate
import app.extensions.inflate2
import app.ui.binding.ItemListCommonBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import net.obvolia.android.R

class BoardItemDelegate(
    private val listener: (id: Long) -> Unit,
) : AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean =
        isForBoardItem(item, items, position)

    override fun onBindViewHolder(item: ListItem, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

        // These casts hold only because isForViewType accepts just CardGroupMember and
        // onCreateViewHolder always returns a BoardViewHolder.
        bindBoardItem(
            item as CardGroupMember, viewHolder as BoardViewHolder, payloads
        )
    }

    protected fun isForBoardItem(item: ListItem, items: List<ListItem>?, position: Int): Boolean {
        return item is CardGroupMember
    }

    protected fun bindBoardItem(item: CardGroupMember, viewHolder: BoardViewHolder, payloads: MutableList<Any>?) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = parent.context
            .let { LayoutInflater.from(it) }
            .inflate2<ItemListCommonBinding>(parent, false)
        return BoardViewHolder(itemBinding)
    }

    inner class BoardViewHolder(private val binding: ItemListCommonBinding) :
        RecyclerView.ViewHolder(binding.root){

        fun bind(item: CardGroupMember) {
            binding.title.text = item.title
            binding.subtitle.visibility = View.VISIBLE
            // A null usersCount counts as 0, and the same number both selects the plural form and
            // fills the format argument; for example, 3 picks the form for 3 and shows 3.
            binding.subtitle.text = binding.root.context.resources
                .getQuantityString(
                    R.plurals.board_info_public_board,
                    (item.usersCount ?: 0).toInt(),
                    (item.usersCount ?: 0).toInt()
                )
            // Reset on each bind, so a recycled row reports the group id of the item it currently
            // shows.
            binding.root.setOnClickListener{
                listener.invoke(item.groupId)
            }
            AvatarDelegate.createBuilder()
                .setOptionsHolder(item)
                .setFontSize(10)
                .setView(binding.avatar)
                .build()
                .updateAvatar(false)
        }
    }
}
