package ui.list.delegates

import android.view.LayoutInflater
import app.ui.binding.CreateGroupItemBinding
import app.contacts.DividerItem
import app.adapter.model.DiffItem as ListItem
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.extensions.setClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding as b_2

/**
 * Matches every DividerItem. A tap calls clickListener with no arguments, since the row binds no
 * item data.
 */
fun createNewGroupDelegate(clickListener: () -> Unit): c_2<List<ListItem>> =
    b_2<DividerItem, ListItem, CreateGroupItemBinding>(
        { _, parent -> CreateGroupItemBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is DividerItem },
        block = {
            bind {
                with(binding) {
                    root.setClickListener { clickListener() }
                }
            }
        },
        layoutInflater = InflaterProvider,
    )
