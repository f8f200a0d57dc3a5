/*
 * Draws one themed, pill-shaped filter chip for each lazy-list index. Each item is a Pair: its
 * first element is the selection key and its second is the label's string resource id. Selection
 * is decided by key, but clicks report the index.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.ThemeProvider
import kotlin.Pair

class ItemsIndexedContent(
    private val items: List<*>,
    private val selectedKeys: List<*>,
    private val onClick: (Int) -> Unit
) {
    @Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
        // Any item that is not a Pair throws here.
        val pair = items[index] as Pair<*, *>
        // For example, items [("a", id1), ("b", id2)] with selectedKeys ["b"] make index 1
        // selected, and tapping that chip calls onClick(1).
        val selected = selectedKeys.contains(pair.first)
        val chipColors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = ThemeProvider.colors.chipSelectedBackground,
            selectedLabelColor = ThemeProvider.colors.chipSelectedLabel,
            selectedLeadingIconColor = ThemeProvider.colors.chipSelectedLabel,
            containerColor = ThemeProvider.colors.chipBackground,
            labelColor = ThemeProvider.colors.chipLabel
        )
        val shape = CircleShape
        // Only selected chips get a leading icon; null leaves the slot empty.
        val leadingIcon = if (selectedKeys.contains(pair.first)) CommonSingletons.doneIconButtonLambda else null
        // Keyed on onClick and index, so one action object is reused across recompositions until
        // either changes.
        val onClickItem = remember(onClick, index) {
            IntValueClickAction(onClick, index)
        }
        FilterChip(
            selected = selected,
            onClick = onClickItem,
            label = { FilterChipLabelContent(pair).drawLabel() },
            leadingIcon = leadingIcon,
            shape = shape,
            colors = chipColors,
            border = null
        )
    }
}
