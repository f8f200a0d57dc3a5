/*
 * Renders one filter chip per lazy-list index, marked selected when its value equals the current
 * selection, with theme colors, a circle shape and no border; a click reports its index to
 * onSelect.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.ThemeProvider

class FilterChipItemsIndexed(
    private val items: List<*>,
    private val selected: Any?,
    private val onSelect: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each item must be a Pair whose first part is compared with selected and whose second
        // part is a string resource id; any other item type throws on the cast.
        val pair = items[index] as Pair<*, *>
        val eq = pair.first == selected
        val colors = FilterChipDefaults.filterChipColors(
            containerColor = ThemeProvider.colors.surface,
            labelColor = ThemeProvider.colors.onSurface,
            selectedContainerColor = ThemeProvider.colors.primary,
            selectedLabelColor = ThemeProvider.colors.onPrimary,
            selectedLeadingIconColor = ThemeProvider.colors.onPrimary
        )
        FilterChip(
            selected = eq,
            onClick = remember(onSelect, index) { FilterChipClickAction(onSelect, index) },
            label = { FilterChipLabel(pair)() },
            leadingIcon = if (eq) CommonSingletons.doneIconButtonLambda else null,
            shape = CircleShape,
            colors = colors,
            border = null
        )
    }
}
