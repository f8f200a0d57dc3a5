/*
 * Defines the two fixed section headers of a group selection list, each holding a string resource
 * id that defaults to its own label. For list diffing, isTheSame matches any header of the same
 * kind, so it counts as the same row. isContentTheSame also needs data class equality, which here
 * means an equal title.
 */
package app.groups

import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import kotlinx.parcelize.Parcelize
import net.obvolia.android.R

sealed class GroupHeader(
    private val titleRes: Int
) : ListItem {

    abstract val title: Int

    @Parcelize
    data class MyGroupsHeader(
        override val title: Int = R.string.groups_selection_my_groups
    ) : GroupHeader(title) {
        override fun isTheSame(other: DiffItem): Boolean {
            return other is MyGroupsHeader
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is MyGroupsHeader && this == other
        }
    }

    @Parcelize
    data class OtherGroupHeader(
        override val title: Int = R.string.groups_selection_other_groups
    ) : GroupHeader(title) {
        override fun isTheSame(other: DiffItem): Boolean {
            return other is OtherGroupHeader
        }

        override fun isContentTheSame(other: DiffItem): Boolean {
            return other is OtherGroupHeader && this == other
        }
    }
}
