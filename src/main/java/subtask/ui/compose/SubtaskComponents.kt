/*
 * Lays out an assignee cell and an execution cell side by side in one row, converting card values
 * into display strings first. No click logic lives here: each callback is passed straight to its
 * cell.
 */
package subtask.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.extensions.formatDayMonthTime
import app.extensions.formatDuration
import cell.AssigneeCardCell
import cell.ExecutionCardCell
import vk.AssigneeCell
import vk.ExecutionCell

@Composable
fun SubtaskComponents (
    modifier: Modifier = Modifier,
    assignee: AssigneeCardCell?,
    assigneeCallback: () -> Unit,
    timeEstimationCallback: () -> Unit,
    execution: ExecutionCardCell?,
    executionCallback: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // formatDuration needs a Context, so the composition's context is read here and handed to
        // it.
        val context = LocalContext.current
        // Equal weights split the row width left after the 16dp gap evenly between both cells, and
        // a null card yields null for every field.
        AssigneeCell(
            modifier = Modifier.weight(1f),
            assignee = assignee?.assignee,
            assigneeCallback = assigneeCallback,
            timeEstimation = assignee?.timeEstimation?.let { formatDuration(it,context) },
            timeEstimationCallback = timeEstimationCallback
        )
        ExecutionCell(
            modifier = Modifier.weight(1f),
            from = execution?.from?.let { formatDayMonthTime(it) },
            to = execution?.to?.let { formatDayMonthTime(it) },
            executionCallback = executionCallback,
            recurring = execution?.isOverdue
        )
    }
}
