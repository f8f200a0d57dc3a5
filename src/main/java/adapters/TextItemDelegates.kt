/*
 * Builds an AdapterDelegate that draws the HeaderItem entries of a ListItem list as header rows. A
 * factory inflates CommonHeaderBinding, and on each bind a binder copies the item's text resource,
 * text size and start margin onto the title view.
 */
package adapters

import app.adapter.model.ListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.extensions.KeyboardUtils
import app.extensions.inflate2
import nr.HeaderItem
import app.ui.binding.CommonHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object TextItemDelegates {

    fun createDelegate(): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<HeaderItem, ListItem, CommonHeaderBinding>(
            TextItemBindingFactory::inflate
        ) {
            // The binder wraps this view holder, and its bind reads the holder's current item; the
            // list argument it receives is not read.
            bind(TextItemBinder(this)::bind)
        }
    }

    private object TextItemBindingFactory {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CommonHeaderBinding {
            // Passing false leaves the view unattached, because the RecyclerView adds item views
            // itself.
            return LayoutInflater.from(parent.context).inflate2<CommonHeaderBinding>(parent, false)
        }
    }

    private class TextItemBinder(
        private val binding: AdapterDelegateViewBindingViewHolder<HeaderItem, CommonHeaderBinding>
    ) {
        fun bind(list: List<*>) {
            val item = binding.item
            val bind = binding.binding

            val ctx = bind.root.context
            bind.title.setText(item.textId)
            bind.title.textSize = item.textSize

            // The cast throws ClassCastException unless the title's parent gives it margin layout
            // params; marginStart goes through KeyboardUtils.dpToPx with the view's context before
            // it becomes the left margin.
            val layoutParams = bind.title.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = KeyboardUtils.dpToPx(ctx, item.marginStart)
        }
    }
}
