/*
 * Builds a list delegate that renders each SpacerItem as a static divider row, inflated from a
 * view binding. It matches by type alone and binds no data, so every spacer row looks the same.
 */
package ui.list.delegates

import android.view.LayoutInflater
import app.ui.binding.ElementNewConversationContactsDividerBinding
import app.adapter.model.DiffItem as ListItem
import app.contacts.SpacerItem
import app.extensions.InflaterProvider
import app.extensions.inflate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Claims an item only when it is a SpacerItem, leaving every other type to the adapter's other
 * delegates.
 */
fun createHeaderDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<SpacerItem, ListItem, ElementNewConversationContactsDividerBinding>(
        { _, parent -> ElementNewConversationContactsDividerBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is SpacerItem },
        block = {
            // Static divider, nothing to fill in
            bind {
            }
        },
        layoutInflater = InflaterProvider,
    )
