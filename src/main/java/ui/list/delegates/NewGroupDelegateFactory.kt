/*
 * Builds a list delegate that renders each DividerItem as a tappable create-group row. A tap runs
 * the given callback, which receives no item data.
 */
package ui.list.delegates

import android.view.LayoutInflater
import app.ui.binding.CreateGroupItemBinding
import app.contacts.DividerItem
import app.adapter.model.DiffItem as ListItem
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.extensions.setClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createNewGroupDelegate(clickListener: () -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<DividerItem, ListItem, CreateGroupItemBinding>(
        { _, parent -> CreateGroupItemBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is DividerItem },
        block = {
            bind {
                with(binding) {
                    // The listener is attached on each bind and ignores the bound item, so every
                    // divider row triggers the same action.
                    root.setClickListener { clickListener() }
                }
            }
        },
        layoutInflater = InflaterProvider,
    )
