/*
 * Renders subtasks as a full-width column that starts with a divider, converting each subtask with
 * mapToUi before drawing a TaskSubtask row. A null or empty list draws nothing, and lists longer
 * than five also get a one-line count label.
 */
package app.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.components.TaskSubtask
import app.theme.ThemeProvider as AppTheme

import com.obvolia.android.models.domain.SubtaskWithRelations

import net.obvolia.android.R

@Composable
fun SubtasksComponents(
    modifier: Modifier = Modifier,
    subtasks: List<SubtaskWithRelations>?
) {
    // Mapping runs before the emptiness check, so a null list and an empty list both skip the
    // column and divider entirely.
    subtasks?.map { it.mapToUi() }?.let { ui ->
        if (ui.isNotEmpty()) {
            Column(modifier = modifier.fillMaxWidth()) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.divider)
                // At most five subtasks are shown, followed by a count of the remaining ones
                if (ui.size > 5) {
                    ui.take(5).forEach {
                        // Keying by id keeps each row's composition state attached to the same
                        // subtask when the list order changes.
                        key(it.id) {
                            TaskSubtask(it)
                        }
                    }
                    Text(
                        modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                        text = stringResource(R.string.more_count, ui.size - 5),
                        color = AppTheme.colors.secondaryText,
                        maxLines = 1,
                        style = AppTheme.typography.data
                    )
                } else {
                    ui.forEach {
                        TaskSubtask(it)
                    }
                }
            }
        }
    }
}
