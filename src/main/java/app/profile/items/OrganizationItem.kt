/*
 * Profile row for an organization, with selected and selectable flags.
 */
package app.profile.items

import com.obvolia.android.models.ui.OrganizationUiModel

data class OrganizationItem(
	val organization: OrganizationUiModel,
	val isSelected: Boolean,
	val isSelectable: Boolean,
) : ProfileItem()
