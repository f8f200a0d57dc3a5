/*
 * Prepares values for plan cards: it scales the system font size, counts and filters subtasks for
 * each colored block, and builds a repeat label for a repeating card. The count and filter
 * functions use matching per-color predicates, so a block's list and its overflow count select
 * nearly the same subtasks. The label function reads Compose string resources, so it only runs
 * during composition.
 */
package app.cards.myplan

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.color.ChipColor
import app.plan.Subtask as SubtaskWithUILite
import app.execution.Execution
import app.extensions.*
import cell.RepeatingCardCell
import com.obvolia.android.models.db.CardRepeatType
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.models.domain.mapToUILite

/**
 * Calculates the adjusted scale factor based on the provided system font scale.
 *
 * This function applies a reduction factor to the system font scale.
 * The reduction factor varies based on the initial font scale:
 * - For scales ≤ 0.9f: uses 1.0 (no reduction)
 * - For scales ≤ 1.0f: uses 0.9 (10% reduction)
 * - For scales ≤ 1.25f: uses 0.85 (15% reduction)
 * - For scales ≤ 2.0f: uses 0.8 (20% reduction)
 * - Otherwise: uses 1.0 (no reduction)
 *
 * @param fontScale The input scale factor
 * @return Float The adjusted scale factor
 */
fun applyScaleFactor(fontScale: Float): Float {
    // Example: 1.1 falls in the third range, giving 1.1 × 0.85 = 0.935. 0.8 and 3.0 come back
    // unchanged.
    val reducedFactor = when {
        fontScale <= 0.90f -> 1.00f
        fontScale <= 1.00f -> 0.90f
        fontScale <= 1.25f -> 0.85f
        fontScale <= 2.00f -> 0.80f
        else -> 1.00f
    }

    // The result does not always rise with the input: 0.90 stays 0.90, while 0.95 becomes 0.855.
    return fontScale * reducedFactor
}

/**
 * Each color branch counts the subtasks that pass its predicate for the given assignee. Because
 * assigneeId is compared with ==, a null assigneeId matches only subtasks whose assignee is also
 * null.
 */
fun List<SubtaskWithRelations>.countBlockSubtasks(
    blockType: ChipColor,
    assigneeId: Long?
): Int? {
    // Number of matching subtasks beyond the first 5, or null if there are none
    return when(blockType) {
        ChipColor.LightRedColor -> {
            val count = this
                .count { it.subtask.status == SubtaskStatus.NEW && it.subtask.assignee == assigneeId }
            // Example: 7 NEW subtasks give 2, while 5 give 0, which the final let turns into null.
            count - 5
        }
        ChipColor.LightYellowAltColor -> {
            val count = this
                .count {
                    // Only this count also requires an active execution window built from
                    // fromDate, dueDate and showTime. The matching filter branch does not check
                    // the window.
                    it.subtask.status != SubtaskStatus.NEW &&
                    it.subtask.assignee == assigneeId &&
                    isExecutionActive(Execution(
                        it.subtask.fromDate,
                        it.subtask.dueDate,
                        it.subtask.showTime
                    ))
                }
            count - 5
        }
        ChipColor.GreenLightColor -> {
            val count = this
                .count { it.subtask.status == SubtaskStatus.COMPLETED &&
                        isThisWeek(it.subtask.doneDate) &&
                        it.subtask.assignee == assigneeId
                    }
            count - 5
        }
        ChipColor.BlueTightSecondColor -> {
            val count = this
                .count {
                    isInNextWeek(it.subtask.dueDate) && it.subtask.assignee == assigneeId }
            count - 5
        }
        ChipColor.BlueTightAltColor -> {
            val count = this
                .count {
                    (it.subtask.dueDate?.isOverdue() == true || it.subtask.dueDate == null) && it.subtask.assignee == assigneeId }
            count - 5
        }
        ChipColor.BlueTightColor -> {
            // Counts the whole list, with no status or assignee check, in line with the filter's
            // default branch.
            val count = size
            count - 5
        }
        else -> {
            // Any other color yields 0 and therefore null.
            0
        }
    }.let { if (it > 0) it else null }
}

fun List<SubtaskWithRelations>.filterBlockSubtasks(
    blockType: ChipColor,
    assigneeId: Long?,
    isProfile: Boolean
): List<SubtaskWithUILite> {
    return when(blockType) {
        ChipColor.LightRedColor -> this
            .filter { it.subtask.status == SubtaskStatus.NEW && it.subtask.assignee == assigneeId }
            .map{it.mapToUILite()}
        ChipColor.LightYellowAltColor -> this
            .filter { it.subtask.status != SubtaskStatus.NEW && it.subtask.assignee == assigneeId }
            .sortedBy { it.subtask.status }
            .map{it.mapToUILite()}
        ChipColor.GreenLightColor ->  this
            .filter { it.subtask.status == SubtaskStatus.COMPLETED &&
                    (isProfile || (isThisWeek(it.subtask.doneDate) &&
                    it.subtask.assignee == assigneeId))
            }
            .map{it.mapToUILite()}
        ChipColor.BlueTightSecondColor -> this
            .filter {
                (isInNextWeek(it.subtask.dueDate) && it.subtask.assignee == assigneeId) }
            .map{it.mapToUILite()}
        ChipColor.BlueTightAltColor -> this
            .filter {
                (it.subtask.dueDate?.isOverdue() == true || it.subtask.dueDate == null) &&
                        it.subtask.assignee == assigneeId }
            .map{it.mapToUILite()}
        else -> {
            // Covers BlueTightColor and any other color: the list is kept whole and only mapped.
            this.map{it.mapToUILite()}
        }
    }
}

@Composable
fun formatRepeatingText(repeatingCell: RepeatingCardCell?): String? {
    // Returns null when there is no cell or the cell has no repeat type.
    val cnRepeatingType = repeatingCell?.type ?: return null

    return when (cnRepeatingType) {
        CardRepeatType.DAILY -> {
            "${stringResource(cnRepeatingType.res)}${repeatingCell.baseDate?.let { " - ${formatTime(it)}" }.orEmpty()}"
        }
        CardRepeatType.WEEKLY -> {
            "${stringResource(cnRepeatingType.res)}${repeatingCell.baseDate?.let { " - ${formatWeekdayTime(it, false)}" }.orEmpty()}"
        }
        CardRepeatType.MONTHLY -> {
            "${stringResource(cnRepeatingType.res)}${repeatingCell.baseDate?.let { " - ${formatDayTime(it, false)}" }.orEmpty()}"
        }
        // Uses the same day-and-time suffix as the monthly branch.
        CardRepeatType.QUARTERLY -> {
            "${stringResource(cnRepeatingType.res)}${repeatingCell.baseDate?.let { " - ${formatDayTime(it, false)}" }.orEmpty()}"
        }
        CardRepeatType.YEARLY -> {
            "${stringResource(cnRepeatingType.res)}${repeatingCell.baseDate?.let { " - ${it.formatDayMonth(false)}" }.orEmpty()}"
        }
        else -> null
    }
}
