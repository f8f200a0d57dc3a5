package ui.list.delegates

import android.view.LayoutInflater
import app.ui.binding.ElementNewConversationContactsDividerBinding
import app.contacts.ListItem
import app.contacts.SpacerItem
import app.extensions.InflaterProvider
import extensions.inflate
import ff.c_2
import gf.b_2

/**
 * Divider row for spacer items. It binds no data, so every SpacerItem renders the same view.
 */
fun createHeaderDelegate(): c_2 =
    b_2<SpacerItem, ListItem, ElementNewConversationContactsDividerBinding>(
        { _, parent -> ElementNewConversationContactsDividerBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is SpacerItem },
        {
            // Static divider, nothing to fill in
            R {
            }
        },
        InflaterProvider,
    )
