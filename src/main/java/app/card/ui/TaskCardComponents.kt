/*
 * Lays out a task card's detail cells as two rows of two. It first turns the nullable time
 * estimate and execution dates into display text, then hands that text, the raw values and the
 * caller's click callbacks to each cell. A null estimate or date gives null text for that cell
 * rather than an error.
 */
package app.card.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cards.myplan.formatRepeatingText
import app.extensions.formatDayMonthTime
import app.extensions.formatDuration
import cell.AssigneeCardCell
import cell.BoardCardCell
import cell.ExecutionCardCell
import cell.RepeatingCardCell
import vk.AssigneeCell
import vk.ExecutionCell
import vk.KanbanCell
import vk.RepeatingCell

/**
 * Task card details: board and assignee cells in the first row,
 * execution and repeat cells in the second.
 */
@Composable
fun TaskCardComponents(
    modifier: Modifier = Modifier,
    board: BoardCardCell?,
    boardCallback: () -> Unit,
    boardColumnCallback: () -> Unit,
    assignee: AssigneeCardCell?,
    assigneeCallback: () -> Unit,
    timeEstimationCallback: () -> Unit,
    execution: ExecutionCardCell?,
    executionCallback: () -> Unit,
    repeating: RepeatingCardCell?,
    repeatsCallback: () -> Unit,
    groupTooltip: Boolean,
    onTooltipDismiss: () -> Unit
) {
    // The Android context is read here because formatDuration needs it to build the estimate
    // string, and it can only be read during composition.
    val context = LocalContext.current
    // This is a null-safe chain: if assignee is null or has no timeEstimation, estimation is null
    // and formatDuration is never called.
    val estimation = assignee?.timeEstimation?.let { formatDuration(it, context) }
    // Start and end are formatted separately, so an execution with only a start gives a startText
    // and a null endText.
    val startText = execution?.from?.let { formatDayMonthTime(it) }
    val endText = execution?.to?.let { formatDayMonthTime(it) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // In both rows each cell has weight 1f, so the two cells split the row width equally after
        // the 16 dp gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Only the board cell gets the tooltip flag and its dismiss action.
            KanbanCell(
                modifier = Modifier.weight(1f),
                label = board?.name,
                boardCallback = boardCallback,
                columnName = board?.columnName,
                boardColumnCallback = boardColumnCallback,
                showTooltip = groupTooltip,
                onTooltipDismiss = onTooltipDismiss
            )
            AssigneeCell(
                modifier = Modifier.weight(1f),
                assignee = assignee?.assignee,
                assigneeCallback = assigneeCallback,
                timeEstimation = estimation,
                timeEstimationCallback = timeEstimationCallback
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ExecutionCell(
                modifier = Modifier.weight(1f),
                from = startText,
                to = endText,
                executionCallback = executionCallback,
                recurring = execution?.isOverdue
            )
            // The repeating value goes to formatRepeatingText as it is, even when it is null.
            RepeatingCell(
                modifier = Modifier.weight(1f),
                text = formatRepeatingText(repeating),
                onClick = repeatsCallback
            )
        }
    }
}
