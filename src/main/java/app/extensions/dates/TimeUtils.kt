package app.extensions.dates

import app.extensions.getWeekRangeEpoch
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The date helpers that the task screens call as TimeUtils members. Times are epoch seconds, as in
 * the rest of this package.
 */
object TimeUtils {

    private val dayMonthFormat = DateTimeFormatter.ofPattern("d MMM")

    fun getThisFridayEpoch(): Long = app.extensions.getThisFridayEpoch()

    fun getNextFridayEpoch(): Long = app.extensions.getNextFridayEpoch()

    /** The seconds from the start of a day to [hour] o'clock. */
    fun atHourOfDay(hour: Int): Long = hour * 3600L

    fun isInPast(epochSeconds: Long): Boolean = epochSeconds < System.currentTimeMillis() / 1000

    /** Monday 00:00 to Sunday 23:59:59 of this week, in the device's zone. */
    fun currentWeekRange(): Pair<Long, Long> = getWeekRangeEpoch(zoneId = ZoneId.systemDefault())

    /** The day and month of [epochSeconds] in the device's zone, e.g. "3 Mar". */
    fun formatDate(epochSeconds: Long): String =
        dayMonthFormat.format(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()))

    /** The days left in this week, today and Sunday included. */
    fun daysRemainingInWeek(): Int {
        val today = LocalDate.now()
        return ChronoUnit.DAYS.between(today, today.with(DayOfWeek.SUNDAY)).toInt() + 1
    }
}
