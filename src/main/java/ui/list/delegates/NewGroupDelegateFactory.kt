package ui.list.delegates

import android.view.LayoutInflater
import app.ui.binding.CreateGroupItemBinding
import app.contacts.DividerItem
import app.contacts.ListItem
import app.extensions.InflaterProvider
import extensions.inflate
import extensions.setClickListener
import ff.c_2
import gf.b_2

/**
 * Matches every DividerItem. A tap calls clickListener with no arguments, since the row binds no
 * item data.
 */
fun createNewGroupDelegate(clickListener: () -> Unit): c_2 =
    b_2<DividerItem, ListItem, CreateGroupItemBinding>(
        { _, parent -> CreateGroupItemBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is DividerItem },
        {
            R {
                with(S()) {
                    root.setClickListener { clickListener() }
                }
            }
        },
        InflaterProvider,
    )
