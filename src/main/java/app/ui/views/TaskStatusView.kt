/*
 * Renders a task status as a rounded, uppercase label chip, optionally with a down arrow. It first
 * maps the declined flag and status to a label string, a text and border colour, an icon tint and
 * a background colour, then builds the modifier chain and row from those choices. Declined
 * overrides every status, and declined or ACCEPTED chips get a filled background instead of a
 * border.
 */
package app.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import com.obvolia.android.models.db.TaskStatus
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import net.obvolia.android.R

@Composable
fun CardTaskStatus(
    modifier: Modifier = Modifier,
    status: TaskStatus,
    isDeclined: Boolean,
    isExpanded: Boolean = false
) {
    val colors = ThemeProvider.getColors()
    val shape = ThemeProvider.getShapes().medium
    // Defaults used unless a branch overrides them: no background and white text.
    var bgColor = Color.Unspecified
    var iconColorId = R.color.white
    // Holds a colour resource id, used only as the arrow's tint.
    var iconId: Int
    // Assigned exactly once in each branch of the when below, which lets it stay a val.
    val translationId: Int
    when {
        // Declined wins over any status: grey background, white text, no border.
        isDeclined -> {
            bgColor = colors.textInactive
            iconId = R.color.white
            translationId = R.string.task_status_declined
        }
        else -> {
            iconId = R.color.appRed
            when (status) {
                TaskStatus.NEW -> {
                    translationId = R.string.task_status_new_assignee
                    iconColorId = R.color.appRed
                }
                TaskStatus.TODO -> {
                    translationId = R.string.task_status_to_do
                    iconColorId = R.color.appRed
                }
                TaskStatus.IN_PROGRESS -> {
                    translationId = R.string.task_status_in_progress
                    iconColorId = R.color.appBlue
                    // The arrow tint follows the text colour here, so IN_PROGRESS gives blue text,
                    // border and arrow.
                    iconId = iconColorId
                }
                TaskStatus.DONE -> {
                    translationId = R.string.task_status_done_assignee
                    iconColorId = R.color.appOrange
                    iconId = iconColorId
                }
                TaskStatus.ACCEPTED -> {
                    translationId = R.string.task_status_accepted
                    iconColorId = R.color.white
                    // ACCEPTED is the only status with a filled background, primary with white
                    // text.
                    bgColor = colors.primary
                    iconId = iconColorId
                }
                else -> { // BLOCKED
                    translationId = R.string.task_status_blocked
                    iconColorId = R.color.appRed
                }
            }
        }
    }
    var m = if (!isDeclined && status != TaskStatus.ACCEPTED) {
        modifier
            .clip(shape)
            .border(1.dp, colorResource(iconColorId), shape)
    } else {
        modifier.clip(shape)
    }
    // The clip comes before the background, so the background fills the rounded shape.
    Row(
        modifier = m.background(bgColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(id = translationId).uppercase(),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = if(isExpanded)  4.dp else 0.dp),
            color = colorResource(iconColorId),
            fontWeight = FontWeight.Medium,
            style = ThemeProvider.getTypography().label
        )
        if (isExpanded && !isDeclined && status != TaskStatus.ACCEPTED && status != TaskStatus.NEW) {
            Icon(
                painterResource(id = R.drawable.ic_arrow_down_24dp), "",
                modifier= Modifier
                    .size(22.dp)
                    .padding(top = 2.dp),
                tint = colorResource(id = iconId)
            )
        }
    }
}
