/*
 * Three stateless composables for a weekly plan screen: a placeholder for a week with no tasks, a
 * row with the current week's date range and days remaining, and a header whose report link calls
 * back into the caller. They share no state. Each takes its background, colors and text styles
 * from ThemeProvider, and WeekRangeRow reads the current week from TimeUtils each time it
 * composes.
 */
package myplan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.dates.TimeUtils
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import net.obvolia.android.R

@Composable
fun EmptyWeeklyPlan() {
    // The box fills the width and centers the column inside it, so the glyph and the title sit in
    // the middle of the padded area.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(ThemeProvider.getColors().background)
        .padding(horizontal = 32.dp, vertical = 32.dp), contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
        ) {
            // Shows the escaped character string at 50sp, centered horizontally above the title.
            Text(
                "\uD83E\uDD17",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.Black,
                fontSize = 50.sp,
                style = ThemeProvider.getTypography().display
            )
            Text(
                stringResource(R.string.week_no_tasks_placeholder_title),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = ThemeProvider.getTypography().title,
            )
        }
    }
}

@Composable
fun WeekRangeRow() {
    Row(
        modifier = Modifier
            .background(ThemeProvider.getColors().background)
            .fillMaxWidth()
            .padding(start = 10.dp, top = 8.dp, end = 10.dp)
    ) {
        val week = TimeUtils.currentWeekRange()
        // Both bounds of the range go through toLong and are formatted separately, then joined as
        // "start - end". The range is read during composition, so it reflects the time of the
        // latest recomposition.
        Text(
            text = String.format("%s - %s",
                TimeUtils.formatDate(week.first.toLong()),
                TimeUtils.formatDate(week.second.toLong())),
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            style = ThemeProvider.getTypography().body
        )

        val daysRemaining = TimeUtils.daysRemainingInWeek()
        // daysRemaining is passed twice. The first use picks the plural form under the locale's
        // rules, and the second fills the format argument, so in English 1 selects the singular
        // form and 3 the plural.
        Text(
            text = LocalContext.current.resources.getQuantityString(
                R.plurals.dialog_tasks_dashboard_days_remaining,
                daysRemaining,
                daysRemaining
            ),
            modifier = Modifier.padding(start = 16.dp, top = 2.dp),
            style = ThemeProvider.getTypography().caption,
            color = ThemeProvider.getColors().secondaryText,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun WeeklyPlanHeader(onReportClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.getColors().background)
            .padding(start = 10.dp, top = 10.dp, end = 8.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier
        ) {
            Text(stringResource(R.string.dialog_tasks_dashboard_current_week),
                style = ThemeProvider.getTypography().header.copy(color = Color.Black))

            // Pushes the report link to the end of the row
            Spacer(Modifier.weight(1f))

            // Modifier order matters here. The offset lifts the link by 2dp without changing its
            // layout size. Because the padding follows clickWithRipple, the padded area belongs to
            // the clickable, rippled region and gives a larger touch target.
            Text(
                stringResource(R.string.report_full),
                modifier = Modifier
                    .offset(y = (-2).dp)
                    .clickWithRipple(onClick = onReportClick, enabled = true)
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 10.dp),
                style = ThemeProvider.getTypography().body,
                color = ThemeProvider.getColors().accent,
            )
        }
    }
}
