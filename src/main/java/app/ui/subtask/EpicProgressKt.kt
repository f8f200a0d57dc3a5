/*
 * Draws wide horizontal progress rows: one compares time spent with a time total and the other
 * compares done and total counts. Both stack two LinearProgressIndicators with progress fixed at
 * zero inside a weighted box: a translucent full-width track as the background and a solid track
 * cut to the completed fraction. A bold label sits to the right of the bars. The time variant
 * turns second counts into hour and minute text through string resources, and draws nothing when
 * both counts are zero.
 */
package app.ui.subtask

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import net.obvolia.android.R

/**
 * The first value of timePair is the seconds spent and the second is the total seconds.
 */
@Composable
fun drawTimeProgressWide(
    modifier: Modifier = Modifier,
    timePair: Pair<Long, Long>,
    color: Color,
    height: Dp = 10.dp
) {
    val spentSeconds = timePair.first
    val totalSeconds = timePair.second

    if (spentSeconds == 0L && totalSeconds == 0L) return // Не отображаем, если данных по времени нет

    Column(modifier = modifier.fillMaxWidth(), )  {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val spentHours = (spentSeconds / 3600).toInt()
            // Seconds left over after whole hours
            val spentMinutes = (spentSeconds % 3600).toInt()
            val totalHours = (totalSeconds / 3600).toInt()
            val totalMinutes = (totalSeconds % 3600).toInt()

            // The box is the only weighted child, so the bars take whatever width the label
            // leaves.
            Box(modifier = Modifier.weight(5f)) {
                // Because progress stays at 0, only the track colour shows, which makes a
                // translucent background bar.
                LinearProgressIndicator(
                    progress = { 0f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .clip(shape = RoundedCornerShape(5.dp)),
                    trackColor = color.copy(alpha = 0.25f),
                )
                // For non-negative input, no whole hours and no leftover seconds together mean
                // spentSeconds is zero. The total check keeps the division away from zero. For
                // example, 1800 of 7200 seconds gives 0.25.
                val progress = if(spentHours == 0 && spentMinutes == 0
                    || totalSeconds.toInt() == 0) 0f else spentSeconds.toFloat() / totalSeconds
                // The filled part is also a zero-progress indicator: fillMaxWidth(progress) sets
                // its width and the full colour is painted as its track.
                LinearProgressIndicator(
                    progress = { 0f },
                    modifier = Modifier
                        .fillMaxWidth(progress)
                        .height(height)
                        .clip(shape = RoundedCornerShape(5.dp)),
                    trackColor = color,
                )
            }

            // The leftover seconds are divided by 60 to get whole minutes, and the string keeps a
            // trailing space. Zero minutes gives an empty string, which picks the branch below.
            val spentMinutesString = if (spentMinutes / 60 != 0) "${spentMinutes / 60}${stringResource(R.string.minutes_short)} " else ""
            val totalMinutesString = if (totalMinutes / 60 != 0) "${totalMinutes / 60}${stringResource(R.string.minutes_short)} " else ""

            // Example: 5430 s gives 1 hour and 1830 leftover seconds, so the label is "1",
            // hour_short, "30", minutes_short. 1500 s gives 25 minutes only. Under 60 s gives "0"
            // followed by hour_short.
            val spentTimeString = if (spentHours == 0 && spentMinutesString.isNotEmpty()) {
                spentMinutesString
            } else if (spentMinutesString.isNotEmpty()) {
                "$spentHours${stringResource(R.string.hour_short)}$spentMinutesString"
            } else {
                "$spentHours${stringResource(R.string.hour_short)}"
            }
            val totalTimeString = if (totalHours == 0 && totalMinutesString.isNotEmpty()) {
                totalMinutesString
            } else if (totalMinutesString.isNotEmpty()) {
                "$totalHours${stringResource(R.string.hour_short)}$totalMinutesString"
            } else {
                "$totalHours${stringResource(R.string.hour_short)}"
            }

            // The label is shown as spent/total, in the theme's secondary text colour.
            Text(
                text = "$spentTimeString/$totalTimeString",
                modifier = Modifier.padding(start = 6.dp),
                color = ThemeProvider.colors.textSecondary,
                fontWeight = FontWeight.Bold,
                style = ThemeProvider.typography.bodySmall
            )
        }
    }
}

@Composable
fun drawCountProgressWide(
    modifier: Modifier = Modifier,
    done: Int,
    total: Int,
    color: Color,
    height: Dp = 10.dp,
    suffix: String = ""
) {
    val doneCount = done
    val totalCount = total
    Column(modifier = modifier.fillMaxWidth(), )  {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(5f)) {
                LinearProgressIndicator(
                    progress = { 0f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .clip(shape = RoundedCornerShape(5.dp)),
                    trackColor = color.copy(alpha = 0.25f),
                )
                // The zero check prevents dividing by a zero total. For example, 3 done of 4 fills
                // 0.75 of the box.
                val progress = if(doneCount == 0 || totalCount == 0) 0f else doneCount.toFloat() / totalCount
                LinearProgressIndicator(
                    progress = { 0f },
                    modifier = Modifier
                        .fillMaxWidth(progress)
                        .height(height)
                        .clip(shape = RoundedCornerShape(5.dp)),
                    trackColor = color,
                )
            }
            // The suffix is added straight after the total with no separator, and the colour is
            // fixed black instead of a theme colour.
            Text(
                text = "$doneCount/$totalCount$suffix",
                modifier = Modifier.padding(start = 6.dp),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = ThemeProvider.typography.bodySmall
            )
        }
    }
}
