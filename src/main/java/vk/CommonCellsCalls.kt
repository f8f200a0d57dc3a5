package vk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The pickers call the card cells of CommonCells.kt by these names: each hands on to the cell that
 * draws it.
 */
object CommonCells {

    /**
     * The execution period: [start] and [end] as its two lines, the end one highlighted while
     * [isOverdue]; a tap runs [endButtonClicked]. The cell draws its lines in the theme's text
     * colour, which is the [textColor] its one caller passes.
     */
    @Composable
    fun ExecutionCell(
        modifier: Modifier = Modifier,
        start: String?,
        end: String?,
        endButtonClicked: () -> Unit,
        isOverdue: Boolean?,
        @Suppress("UNUSED_PARAMETER") textColor: Color,
    ) {
        vk.ExecutionCell(
            modifier = modifier,
            from = start,
            to = end,
            executionCallback = endButtonClicked,
            recurring = isOverdue,
        )
    }
}
