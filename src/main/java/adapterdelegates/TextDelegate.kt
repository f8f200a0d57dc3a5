/*
 * Renders TextItem rows through a list-item delegate typed over Any. isForViewType casts each
 * element to ListItem and accepts only TextItem. Binding casts the item and the holder and hands
 * off to TextViewHolder, which sets the text, size, side margins and colour.
 */
package adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.binding.ItemCommonTextBinding
import app.extensions.dpToPx
import app.extensions.inflate2
import app.extensions.setTextColorRes
import app.quiz.items.TextItem
import app.adapter.model.ListItem

class TextDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Every element must be a ListItem, or this cast throws before the type check runs.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int) =
            isForItem(item as ListItem, items, position)

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
            bindItem(item as TextItem, holder as TextViewHolder, payloads)

    protected fun isForItem(item: ListItem, items: List<Any>, position: Int) =
            item is TextItem

    protected fun bindItem(item: TextItem, holder: TextViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
            TextViewHolder(inflate2(ItemCommonTextBinding::class, LayoutInflater.from(parent.context), parent, false))

    inner class TextViewHolder (private val binding: ItemCommonTextBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TextItem) {
            with(binding) {
                when {
                    // textId takes priority over text, and with both null a recycled holder keeps
                    // its old title.
                    item.textId != null -> title.setText(item.textId)
                    item.text != null -> title.setText(item.text)
                }
                title.textSize = item.textSize

                // Margins are written only when positive, so zero keeps whatever the recycled
                // params held. For example, margin 8 passes 8 through dpToPx for both the left and
                // right sides.
                if (item.margin > 0) {
                    val params = title.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = root.context.dpToPx(item.margin)
                    params.rightMargin = root.context.dpToPx(item.margin)
                }

                title.setTextColorRes(item.textColor)
            }

        }

    }
}
