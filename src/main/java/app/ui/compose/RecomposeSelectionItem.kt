/*
 * Stores the arguments for ListItemImageWithDoubleLine, which are a user id, two text lines, two
 * composable slots, a selection callback and a flag, and replays them through recompose().
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RecomposeSelectionItem(
    private val modifier: Modifier,
    private val userId: Long,
    private val title: String,
    private val subtitle: String,
    private val leadingContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit,
    private val onSelect: (Long) -> Unit,
    private val selected: Boolean
) {
    @Composable
    fun recompose() {
        // Title and subtitle share a type, as do the two slots, so the positional order here
        // matters.
        ListItemImageWithDoubleLine(
            modifier,
            userId,
            title,
            subtitle,
            leadingContent,
            trailingContent,
            onSelect,
            selected
        )
    }
}
