package selectorg

import android.view.LayoutInflater
import android.view.View
import app.extensions.inflate2
import app.extensions.setClickListener
import app.extensions.InflaterProvider
import app.ui.binding.ItemSelectOrganizationBinding
import ff.c_2
import gf.b_2
import organization.OrgUiModel

fun create(clickListener: (OrgUiModel) -> Unit): c_2<List<Any>> = b_2<SelectOrgItem, Any, ItemSelectOrganizationBinding>(
    { _, parent ->
        inflate2(ItemSelectOrganizationBinding::class, LayoutInflater.from(parent.context), parent, false)
    },
    { item, _, _ -> item is SelectOrgItem },
    {
        // binds the organization name and the selection state
        R {
            val item = U()
            val binding = S()
            binding.root.setClickListener {
                // The listener receives the organization, not the list item.
                clickListener(item.organization)
            }
            binding.name.text = item.organization.name
            // Both selection indicators follow isSelected and are set in either state on every
            // bind.
            binding.check.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.selectedBack.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    },
    InflaterProvider.instance
)
