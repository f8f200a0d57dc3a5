/*
 * Creates the list adapter delegate for organization rows. It handles only SelectOrgItem entries
 * and inflates ItemSelectOrganizationBinding through the shared inflater provider. On each bind it
 * shows the organization's name and sets the row's selection visuals. A tap on the row sends the
 * bound organization to the caller's clickListener.
 */
package selectorg

import android.view.LayoutInflater
import android.view.View
import app.adapter.model.ListItem
import app.extensions.inflate2
import app.extensions.setClickListener
import app.extensions.InflaterProvider
import app.ui.binding.ItemSelectOrganizationBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.obvolia.android.ui.login.view.noorg.model.OrgUiModel

fun create(clickListener: (OrgUiModel) -> Unit): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<SelectOrgItem, ListItem, ItemSelectOrganizationBinding>(
    { _, parent ->
        inflate2(ItemSelectOrganizationBinding::class, LayoutInflater.from(parent.context), parent, false)
    },
    { item, _, _ -> item is SelectOrgItem },
    block = {
        // binds the organization name and the selection state
        bind {
            // The item and binding are copied into locals, so the click lambda keeps the item
            // bound at this moment rather than reading the holder's later contents.
            val item = item
            val binding = binding
            binding.root.setClickListener {
                clickListener(item.organization)
            }
            binding.name.text = item.organization.name
            // The check mark and the selected background use the same condition, so they always
            // appear or disappear together.
            binding.check.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.selectedBack.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    },
    layoutInflater = InflaterProvider
)
