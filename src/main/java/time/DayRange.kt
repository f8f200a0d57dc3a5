package time

import app.extensions.getWeekRangeEpoch
import java.time.ZoneId

/**
 * The week (Monday 00:00:00 to Sunday 23:59:59, in epoch seconds, in the device's zone) that holds
 * the day [dayOffset] days from today: 0 is this week, 7 the next one, 14 the one after.
 */
fun dayRange(dayOffset: Int): Pair<Long, Long> = getWeekRangeEpoch(dayOffset, ZoneId.systemDefault())
