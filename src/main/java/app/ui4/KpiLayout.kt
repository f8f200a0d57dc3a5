/*
 * Builds a KPI strip for a `KpiItem`. `kpiLayout` turns the item's KPI records into `KpiSummary`
 * values via `toSummary`, adds them up, and hands the totals to `progressWithTimes`. That row
 * draws a task-count bar, an hours bar and, optionally, a remarks icon. `toSummary` adds visible
 * and hidden counts for each field, reads any null level as zero, and turns seconds into whole
 * hours.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.ui.subtask.drawCountProgressWide
import app.ui.subtask.IconProgress
import com.obvolia.android.models.server.kpi.KpiUserData
import java.util.concurrent.TimeUnit
import net.obvolia.android.R

/**
 * The two bars have equal weight, so they split the width left after the optional 50dp icon; each
 * `Pair` is (done, total).
 */
@Composable
fun progressWithTimes(
    modifier: Modifier = Modifier,
    progress: Pair<Int, Int>,
    times: Pair<Int, Int>,
    iconCount: Int? = null,
    showIcon: Boolean = true
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        drawCountProgressWide(
            modifier = Modifier.weight(1f),
            done = progress.first,
            total = progress.second,
            color = ThemeProvider
                .getColors()
                .countColor,
        )

        // The start padding keeps this bar apart from the first one, and the short hour string is
        // drawn as its suffix.
        drawCountProgressWide(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            done = times.first,
            total = times.second,
            color = ThemeProvider
                .getColors()
                .timeColor,
            suffix = stringResource(id = R.string.hour_short),
        )

        // When `showIcon` is false the two bars fill the whole row; a null `iconCount` is passed
        // on as it is.
        if (showIcon) {
            IconProgress(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(50.dp),
                count = iconCount
            )
        }
    }
}

@Composable
fun kpiLayout(
    modifier: Modifier = Modifier,
    kpiItem: KpiItem
) {
    // Aggregate items sum every KPI, while others use only the first; on an empty list
    // `firstOrNull` gives null, which `toSummary` turns into an all-zero summary.
    val kpisList = if (kpiItem.isAggregate) {
        kpiItem.kpis.map { it.toSummary() }
    } else {
        listOf(kpiItem.kpis.firstOrNull().toSummary())
    }

    // Hours are cut down per KPI before the sum, so two KPIs of 5400 seconds each show 1 + 1 = 2
    // hours, not 3.
    progressWithTimes(
        modifier = modifier,

        progress = Pair(
            first = kpisList.sumOf { it.completedProgress },
            second = kpisList.sumOf { it.plannedProgress }
        ),

        times = Pair(
            first = kpisList.sumOf { it.completedTime },
            second = kpisList.sumOf { it.plannedTime }
        ),

        iconCount = kpisList.sumOf { it.remarks },
        showIcon = true,
    )
}

/**
 * The receiver is nullable so a missing record can still be summarised, and any missing nested
 * value counts as 0.
 */
fun KpiUserData?.toSummary(): KpiSummary {
    // --- Progress ---
    val completedProgress = (this?.progress?.completed?.visible ?: 0) +
            (this?.progress?.completed?.hidden ?: 0)
    val plannedProgress = (this?.progress?.planned?.visible ?: 0) +
            (this?.progress?.planned?.hidden ?: 0)

    // --- Time (to hours) ---
    val completedTime =
        ((this?.time?.completed?.visible ?: 0) + (this?.time?.completed?.hidden ?: 0))
    val plannedTime = ((this?.time?.planned?.visible ?: 0) + (this?.time?.planned?.hidden ?: 0))

    // `toHours` rounds down: 5400 seconds gives 1 hour, and 3599 seconds gives 0.
    val completedHours = TimeUnit.SECONDS.toHours(completedTime.toLong()).toInt()
    val plannedHours = TimeUnit.SECONDS.toHours(plannedTime.toLong()).toInt()

    // --- Remarks ---
    val remarks = ((this?.remarks?.noDueDate?.visible ?: 0) +
            (this?.remarks?.noDueDate?.hidden ?: 0)) +
            ((this?.remarks?.noEstimation?.visible ?: 0) +
                    (this?.remarks?.noEstimation?.hidden ?: 0)) +
            ((this?.remarks?.overdue?.visible ?: 0) +
                    (this?.remarks?.overdue?.hidden ?: 0))

    // Here the time fields hold whole hours, not seconds.
    return KpiSummary(
        completedProgress = completedProgress,
        plannedProgress = plannedProgress,
        completedTime = completedHours,
        plannedTime = plannedHours,
        remarks = remarks
    )
}

/**
 * One KPI's totals for the strip: tasks completed and planned, hours completed and planned, and
 * the remarks (no due date, no estimate, overdue) counted together.
 */
data class KpiSummary(
    val completedProgress: Int,
    val plannedProgress: Int,
    val completedTime: Int,
    val plannedTime: Int,
    val remarks: Int
)
