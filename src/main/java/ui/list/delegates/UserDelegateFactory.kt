/*
 * Builds a list delegate that renders each ContactItem as a row with name, job title and avatar. A
 * tap on the row passes the contact's id to the given callback.
 */
package ui.list.delegates

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.binding.ItemListCommonBinding
import app.contacts.ContactItem
import app.adapter.model.DiffItem as ListItem
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.extensions.loadOtherAvatar
import app.extensions.setClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createUserDelegate(clickListener: (Any) -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ContactItem, ListItem, ItemListCommonBinding>(
        { _, parent -> ItemListCommonBinding::class.inflate(LayoutInflater.from(parent.context), parent, false) },
        { item, _, _ -> item is ContactItem },
        block = {
            bind {
                with(binding) {
                    item.let { item: ContactItem ->
                        root.setClickListener { clickListener(item.id) }
                        // Hides the title only when both name parts are null. A first name alone
                        // gives just that word, with no trailing space.
                        title.isVisible = item.firstName != null || item.lastName != null
                        // Missing name parts are left out instead of showing "null"
                        title.text = listOfNotNull(item.firstName, item.lastName).joinToString(" ")
                        // Visibility and text are both set on every bind, so a recycled row never
                        // keeps a previous contact's job title.
                        subtitle.isVisible = item.jobTitle != null
                        subtitle.text = item.jobTitle
                        avatar.loadOtherAvatar(item, fontSize = 0)

                    }
                }
            }
        },
        layoutInflater = InflaterProvider,
    )
