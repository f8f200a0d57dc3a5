/*
 * Draws one subtask as a single horizontal row of a task card. The row holds a read-only checkbox
 * that is ticked when the status is completed, then the title taking the spare width, then the
 * assignee name and due-date label when they exist.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.getDueDateLabel
import app.item.SubtaskItem
import app.theme.ThemeProvider
import com.obvolia.android.models.db.SubtaskStatus

/**
 * One subtask line of a task card: its completed mark, title, assignee name and due date.
 */
@Composable
fun TaskSubtask(subtask: SubtaskItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // onCheckedChange is null, so the box only shows the status and ignores taps; checked and
        // unchecked both use the primary colour.
        Checkbox(
            checked = subtask.getStatus() == SubtaskStatus.COMPLETED,
            onCheckedChange = null,
            modifier = Modifier.size(16.dp),
            colors = CheckboxDefaults.colors(checkedColor = ThemeProvider.colors.primary, uncheckedColor = ThemeProvider.colors.primary)
        )
        // Weight 1 measures the title after the trailing texts. It gets only the width they leave
        // and ends in an ellipsis on one line, so they stay visible.
        Text(
            subtask.getTitle(),
            modifier = Modifier.weight(1f),
            color = ThemeProvider.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeProvider.typography.body
        )
        // A null assignee or due date adds no element, so spacedBy puts no extra 8dp gap for it.
        subtask.getAssigneeName()?.let {
            Text(it, color = ThemeProvider.colors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = ThemeProvider.typography.caption)
        }
        // The due-date text has no overflow limit, so it keeps its full width while the title
        // shrinks.
        subtask.getDueDate()?.let {
            Text(getDueDateLabel(it, LocalContext.current), color = ThemeProvider.colors.textSecondary, style = ThemeProvider.typography.caption)
        }
    }
}
