package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider

/**
 * Chips that wrap onto as many rows as they need, several of them checked at once. Each item pairs
 * a key with its label resource, as in filterChipsRow; a chip is checked when its key is in
 * selected, and a tap reports the chip's index.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun filterChipsMultiRow(
    itemLabels: List<Pair<Any, Int>>,
    selected: List<Any>,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    onSelected: (Int) -> Unit
) {
    FlowRow(
        modifier = Modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemLabels.forEachIndexed { index, pair ->
            val checked = selected.contains(pair.first)
            FilterChip(
                selected = checked,
                onClick = remember(onSelected, index) { FilterChipClickAction(onSelected, index) },
                label = { FilterChipLabel(pair)() },
                leadingIcon = if (checked) CommonSingletons.doneIconButtonLambda else null,
                shape = CircleShape,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = ThemeProvider.colors.surface,
                    labelColor = ThemeProvider.colors.onSurface,
                    selectedContainerColor = ThemeProvider.colors.primary,
                    selectedLabelColor = ThemeProvider.colors.onPrimary,
                    selectedLeadingIconColor = ThemeProvider.colors.onPrimary
                ),
                border = null
            )
        }
    }
}
