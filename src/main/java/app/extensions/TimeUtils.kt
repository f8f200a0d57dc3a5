/*
 * Converts between epoch seconds, milliseconds and java.time values, and turns dates, durations,
 * file sizes and file names into display text. Most formatters take epoch seconds, convert them
 * with toMillis and print through one of the shared SimpleDateFormat instances below, which use
 * the device zone. Functions that subtract getTimeZoneOffset() print the UTC wall-clock time of
 * the stamp instead. isThisWeek, isInNextWeek, isWithinLastDays and the two execution checks get
 * their Monday-to-Sunday bounds in epoch seconds from getWeekRangeEpoch. The ZonedDateTime helpers
 * change one field, or pick a day relative to today, and keep the input's zone.
 */
@file:JvmName("TimeUtils")

package app.extensions

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import app.execution.Execution
import com.obvolia.android.models.db.MessageModel
import net.obvolia.android.R
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Each formatter is one shared instance, built with the default locale that is current when this
 * file is first loaded, so a later locale change does not reach it.
 */
private val longDateTimeFormat = SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault())

private val dotDateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

private val preciseDateTimeFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.getDefault())

private val monthNumberFormat = SimpleDateFormat("MM", Locale.getDefault())

private val monthNameFormat = SimpleDateFormat("MMMM", Locale.getDefault())

/**
 * Set to UTC so that a millisecond count prints as elapsed minutes and seconds with no zone shift.
 */
private val minuteSecondFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

private val dayMonthFormat = SimpleDateFormat("d MMM", Locale.getDefault())

private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

private val weekdayFormat = SimpleDateFormat("EEE", Locale.getDefault())

private val dayMonthDotFormat = SimpleDateFormat("dd.MM", Locale.getDefault())

private val shortDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

private val dayMonthWeekdayFormat = SimpleDateFormat("dd MMMM, EEEE", Locale.getDefault())

private val shortDayMonthWeekdayFormat = SimpleDateFormat("dd MMM, EEEE", Locale.getDefault())

private val dayMonthTimeFormat = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())

/**
 * Has the same pattern as longDateTimeFormat. formatLongDateTime uses this one, and
 * getLongDateTimeFormat hands out the other.
 */
private val longDateTimeAltFormat = SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault())

private val dayTimeFormat = SimpleDateFormat("dd HH:mm", Locale.getDefault())

private val weekdayTimeFormat = SimpleDateFormat("EEE HH:mm", Locale.getDefault())

private val dayOfMonthFormat = SimpleDateFormat("d", Locale.getDefault())

fun booleanToInt(flag: Boolean): Int = if (flag) 1 else 0

fun booleanToYesNo(flag: Boolean): String = if (flag) "yes" else "no"

/**
 * Only a zero-length string becomes null. A string of spaces is returned as it is.
 */
fun String.emptyToNull(): String? = if (isEmpty()) null else this

fun Int?.isNonZeroInt(): Boolean = this != null && this != 0

fun Long?.isNonZeroLong(): Boolean = this != null && this != 0L

/**
 * The result keeps the dot and is cut to maxLength characters. For example, "a.tar.gz" gives
 * ".gz". A string with no dot gives "".
 */
fun String.fileExtension(maxLength: Int = 99): String {
    val extensionIndex = lastIndexOf(".")
    if (extensionIndex >= 0) {
        return substring(extensionIndex).take(maxLength)
    }
    return ""
}

/**
 * Uses the flag overload with FROM_HTML_MODE_LEGACY when isNougatOrLater() is true, and the
 * one-argument overload otherwise.
 */
fun String.fromHtml(): Spanned = if (isNougatOrLater()) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}

/**
 * The limit of 5 counts the dot, so ".jpeg" becomes "JPEG". A longer extension keeps only its
 * first four letters.
 */
fun String.getFileExtensionUpper(): String = fileExtension(5)
    .replace(".", "")
    .uppercase(Locale.getDefault())

/**
 * Only the upper-case "%2F" is turned back into a slash before the last segment is taken. A string
 * with no slash is returned whole.
 */
fun String.getLastPathSegment(): String = this
    .replace("%2F", "/")
    .substringAfterLast("/")

/**
 * Returns fallbackName when there is no "/", even if the string is already a bare name. With
 * maxLength 10, a 15-character name becomes its first 9 characters plus "...", which is 12
 * characters.
 */
fun String.shortFileName(fallbackName: String = "file", maxLength: Int = 999): String {
    var result = fallbackName
    val segmentIndex = lastIndexOf("/")
    if (segmentIndex >= 0) {
        result = substring(segmentIndex + 1)
        if (result.length > maxLength) {
            result = result.substring(0, maxLength - 1) + "..."
        }
    }
    return result
}

/**
 * Turns '+' into a space. A malformed '%' escape makes URLDecoder throw IllegalArgumentException.
 */
fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")

fun String.withHttpScheme(): String = if (
    startsWith("http", ignoreCase = true) ||
    startsWith("https", ignoreCase = true)
) {
    this
} else {
    "http://$this"
}

fun toMillis(epochSeconds: Long) = epochSeconds * 1000

fun toSeconds(epochMillis: Long) = epochMillis / 1000

/**
 * Prints only minutes and seconds: 125 gives "02:05". Hours wrap away, so 3725 also gives "02:05".
 */
fun formatMinutesSeconds(seconds: Int): String = minuteSecondFormat.format(seconds * 1000)

/**
 * Subtracting the current zone offset makes the local-zone formatter print the UTC calendar date
 * of the stamp. The offset is the one in force now, not at the stamp's own instant.
 */
fun formatShortDate(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds) - getTimeZoneOffset()
    return shortDateFormat.format(calendar.time)
}

/**
 * No offset is applied here, so the stamp is shown as device-local time.
 */
fun formatTime(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    return timeFormat.format(calendar.time)
}

fun formatLongDateTime(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    return longDateTimeAltFormat.format(calendar.time)
}

fun formatDayMonthTime(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    return dayMonthTimeFormat.format(calendar.time)
}

fun formatDayMonthWeekday(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds) - getTimeZoneOffset()
    return dayMonthWeekdayFormat.format(calendar.time)
}

/**
 * With utc set, the offset is removed so the UTC day and time are shown. Without it, local time is
 * shown.
 */
fun formatDayTime(epochSeconds: Long, utc: Boolean): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    if (utc) {
        calendar.timeInMillis -= getTimeZoneOffset()
    }
    return dayTimeFormat.format(calendar.time)
}

fun getTodayStartEpoch(): Long = LocalDateTime.now()
    .toLocalDate()
    .atStartOfDay(ZoneId.systemDefault())
    .toEpochSecond()

fun formatWeekday(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    return weekdayFormat.format(calendar.time)
}

fun formatWeekdayTime(epochSeconds: Long, utc: Boolean): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    if (utc) {
        calendar.timeInMillis -= getTimeZoneOffset()
    }
    return weekdayTimeFormat.format(calendar.time)
}

fun formatDayOfMonth(epochSeconds: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(epochSeconds)
    return dayOfMonthFormat.format(calendar.time)
}

fun Long.formatDayMonth(utc: Boolean = true): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(this)
    if (utc) {
        calendar.timeInMillis -= getTimeZoneOffset()
    }
    return dayMonthFormat.format(calendar.time)
}

/**
 * offsetMillis is subtracted before formatting. Passing getTimeZoneOffset() shows UTC wall-clock
 * time, and the default 0 shows local time.
 */
fun Long.formatWithPattern(simpleDateFormat: SimpleDateFormat, offsetMillis: Long = 0L): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = toMillis(this) - offsetMillis
    return simpleDateFormat.format(calendar.time)
}

/**
 * The formatter is chosen from the offset-adjusted stamp, but formatWithPattern is then called
 * with offset 0. A stamp 3 days away prints a weekday, 100 days away prints "dd.MM", and 400 days
 * away prints "d MMM yyyy".
 */
fun formatRelativeDate(epochSeconds: Long): String {
    val formatter = when {
        DateUtils.isToday(toMillis(epochSeconds) - getTimeZoneOffset()) -> timeFormat
        else -> {
            val millisecondsDifference = kotlin.math.abs(
                Calendar.getInstance().timeInMillis - (toMillis(epochSeconds) - getTimeZoneOffset())
            )
            when {
                // 86400000 is one day in milliseconds, so this limit is six days in either
                // direction, because abs is taken above.
                millisecondsDifference <= 6 * 86400000L -> weekdayFormat
                millisecondsDifference <= 364 * 86400000L -> dayMonthDotFormat
                else -> shortDateFormat
            }
        }
    }
    return epochSeconds.formatWithPattern(formatter)
}

/** The url without its query string, so that two signed links to one file compare equal. */
fun withoutQuery(url: String): String = url.substringBefore('?')

/**
 * The comparisons are strict, so 1024 bytes gives "1024 B" and 1536 gives "1.5 KB". String.format
 * uses the default locale, so the decimal separator can be a comma.
 */
fun formatFileSize(sizeBytes: Long): String {
    val kilobyte = 1024f
    val megabyte = kilobyte * 1024f
    val gigabyte = kilobyte * megabyte
    val size = sizeBytes.toFloat()
    return when {
        size > gigabyte -> String.format("%.1f GB", size / gigabyte)
        size > megabyte -> String.format("%.1f MB", size / megabyte)
        size > 1024f -> String.format("%.1f KB", size / 1024f)
        else -> "$sizeBytes B"
    }
}

/**
 * Counts in working time: a day is 8 hours, a week is 5 such days and a month is 22 such days. For
 * example, 100000 seconds gives 0 months and 0 weeks, then 3 days, 3 hours, 46 minutes and 40
 * seconds. Because durationSeconds is above zero, at least one unit is written before the trailing
 * space is removed.
 */
fun formatDuration(durationSeconds: Long, context: Context): String {
    if (durationSeconds <= 0L) {
        return "0"
    }
    val stringBuilder = StringBuilder()
    val months = durationSeconds / (22 * 8 * 3600L)
    if (months > 0L) {
        val monthCount = months.toInt()
        stringBuilder.append(context.resources.getQuantityString(R.plurals.months, monthCount, monthCount))
        stringBuilder.append(" ")
    }
    var remainingSeconds = durationSeconds % (22 * 8 * 3600L)
    val weeks = remainingSeconds / (5 * 8 * 3600L)
    if (weeks > 0L) {
        val weekCount = weeks.toInt()
        stringBuilder.append(context.resources.getQuantityString(R.plurals.weeks, weekCount, weekCount))
        stringBuilder.append(" ")
    }
    remainingSeconds %= 5 * 8 * 3600L
    val days = remainingSeconds / (8 * 3600L)
    if (days > 0L) {
        val dayCount = days.toInt()
        stringBuilder.append(context.resources.getQuantityString(R.plurals.days, dayCount, dayCount))
        stringBuilder.append(" ")
    }
    remainingSeconds %= 8 * 3600L
    val hours = remainingSeconds / 3600L
    if (hours > 0L) {
        val hourCount = hours.toInt()
        stringBuilder.append(context.resources.getQuantityString(R.plurals.hours, hourCount, hourCount))
        stringBuilder.append(" ")
    }
    remainingSeconds %= 3600L
    val minutes = remainingSeconds / 60L
    if (minutes > 0L) {
        val minuteCount = minutes.toInt()
        stringBuilder.append(context.resources.getQuantityString(R.plurals.minutes, minuteCount, minuteCount))
        stringBuilder.append(" ")
    }
    remainingSeconds %= 60L
    if (remainingSeconds > 0L) {
        val secondCount = remainingSeconds.toInt()
        stringBuilder.append(context.resources.getQuantityString(R.plurals.seconds, secondCount, secondCount))
    } else {
        // Remove trailing space when no seconds remain.
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
    }
    return stringBuilder.toString()
}

/**
 * Compares a reference time against the stamp shifted by the current zone offset. When no
 * reference is given, the current time is used.
 */
fun Long.isOverdueLocal(referenceTimeMillis: Long? = null): Boolean =
    (referenceTimeMillis ?: Calendar.getInstance().timeInMillis) > toMillis(this) - getTimeZoneOffset()

/**
 * When no reference is given, compares against getStartOfTodayMillis, which is local midnight read
 * as a UTC instant.
 */
fun Long.isOverdue(referenceTimeMillis: Long? = null): Boolean =
    (referenceTimeMillis ?: getStartOfTodayMillis()) > toMillis(this)

/**
 * True when the current time in epoch seconds minus date is less than sinceTimestampSeconds, so
 * the argument acts as a window length.
 */
fun MessageModel.isMessageRecent(sinceTimestampSeconds: Long): Boolean = sinceTimestampSeconds > (
        System.currentTimeMillis() / 1000 - date
        )

/**
 * If both from and to are set, checks that now is inside them, bounds included. If only to is set,
 * checks that to is no later than the end of this week. Otherwise from is tested against the same
 * end. When neither is set, from falls back to Long.MAX_VALUE and the result is false.
 */
fun isExecutionActive(execution: Execution): Boolean {
    val zoneId = ZoneId.systemDefault()
    val weekRange = getWeekRangeEpoch(0, zoneId)
    return when ((execution.from == null) to (execution.to == null)) {
        false to false -> {
            val executionStart = execution.from ?: 0L
            val executionEnd = execution.to ?: 0L
            val now = getNowEpochSeconds()
            now in executionStart..executionEnd
        }

        true to false -> (execution.to ?: Long.MAX_VALUE) <= weekRange.second
        else -> (execution.from ?: Long.MAX_VALUE) <= weekRange.second
    }
}

/**
 * Uses next week's bounds, from Monday 00:00:00 to Sunday 23:59:59 in the device zone. A full
 * interval counts if it overlaps that range, a single bound counts if it lies inside it, and no
 * bounds give false.
 */
fun isExecutionInWeek(execution: Execution): Boolean {
    val zoneId = ZoneId.systemDefault()
    val weekRange = getWeekRangeEpoch(7, zoneId)
    return when ((execution.from == null) to (execution.to == null)) {
        false to false -> {
            val executionStart = execution.from ?: Long.MAX_VALUE
            val executionEnd = execution.to ?: Long.MIN_VALUE
            executionStart <= weekRange.second && executionEnd >= weekRange.first
        }

        false to true -> execution.from in weekRange.first..weekRange.second
        true to false -> execution.to in weekRange.first..weekRange.second
        else -> false
    }
}

/**
 * Uses the default UTC zone of getWeekRangeEpoch, not the device zone.
 */
fun isThisWeek(epochSeconds: Long?): Boolean {
    if (epochSeconds == null) {
        return false
    }
    val weekRange = getWeekRangeEpoch()
    return epochSeconds in weekRange.first..weekRange.second
}

fun isInNextWeek(epochSeconds: Long?): Boolean {
    if (epochSeconds == null) {
        return false
    }
    val weekRange = getWeekRangeEpoch(7)
    return epochSeconds in weekRange.first..weekRange.second
}

/**
 * The start is this week's Monday 00:00 minus days. On a Wednesday with the default 14, that is
 * the Monday two weeks before this one. There is no upper bound, so future stamps also pass.
 */
fun isWithinLastDays(epochSeconds: Long?, days: Int = 14): Boolean {
    if (epochSeconds == null) {
        return false
    }
    val rangeStart = getWeekRangeEpoch(-days).first
    return epochSeconds >= rangeStart
}

/**
 * Uses the UTC day of the week, where Calendar numbers Sunday as 1 and Saturday as 7. Monday gives
 * 9 - 2 = 7, Saturday gives 2 and Sunday gives 0.
 */
fun getDaysUntilWeekend(): Int {
    val currentMilliseconds = System.currentTimeMillis()
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = currentMilliseconds
    val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    if (listOf(Calendar.SUNDAY).contains(currentDayOfWeek)) {
        return 0
    }
    return 9 - currentDayOfWeek
}

fun getLongDateTimeFormat(): SimpleDateFormat = longDateTimeFormat

fun getDotDateTimeFormat(): SimpleDateFormat = dotDateTimeFormat

/**
 * Takes the local date's midnight but reads it as UTC. In a UTC+3 zone, the result is three hours
 * later than the real local midnight.
 */
fun getStartOfTodayMillis(): Long = LocalDateTime.now()
    .with(LocalTime.MIN)
    .toInstant(ZoneOffset.UTC)
    .toEpochMilli()

/**
 * The second branch subtracts one more day, so a stamp on the UTC day after today makes isToday
 * true. Other stamps print "d MMM" from their UTC date.
 */
fun getDueDateLabel(epochSeconds: Long, context: Context): String = when {
    DateUtils.isToday(toMillis(epochSeconds) - getTimeZoneOffset()) -> {
        context.getString(R.string.card_task_due_date_today)
    }

    DateUtils.isToday(toMillis(epochSeconds) - getTimeZoneOffset() - 1 * 86400000L) -> {
        context.getString(R.string.card_task_due_date_tomorrow)
    }

    else -> {
        epochSeconds.formatWithPattern(dayMonthFormat, getTimeZoneOffset())
    }
}

// The card create screen titles its due date row with the picked day: weekday, day and month.
fun Long.formatDueDate(): String = formatDayMonthWeekday(this)

/**
 * The offset in milliseconds, including daylight saving, as it applies at this moment.
 */
fun getTimeZoneOffset(): Long {
    val currentTimeMillis = System.currentTimeMillis()
    return TimeZone.getDefault().getOffset(currentTimeMillis).toLong()
}

/**
 * weekOffset is added in days, not weeks, so 7 gives next week and -14 moves the start back two
 * weeks. Seconds are zeroed, but any sub-second part is dropped by toEpochSecond.
 */
fun getWeekRangeEpoch(weekOffset: Int = 0, zoneId: ZoneId = ZoneOffset.UTC): Pair<Long, Long> {
    val dateTime = LocalDateTime.now(zoneId)
    val weekStart =
        dateTime.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .withHour(0)
            .withMinute(0)
            .withSecond(0)
            .plusDays(weekOffset.toLong())
            .atZone(zoneId)
            .toEpochSecond()
    val weekEnd = dateTime.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        .withHour(23)
        .withMinute(59)
        .withSecond(59)
        .plusDays(weekOffset.toLong())
        .atZone(zoneId)
        .toEpochSecond()
    return weekStart to weekEnd
}

/**
 * hour must be between 0 and 23, or LocalTime.of throws DateTimeException.
 */
fun getDateTimeAtHour(daysFromToday: Long = 0L, hour: Int = 0): ZonedDateTime = ZonedDateTime.of(
    LocalDate.now(ZoneId.systemDefault()).plusDays(daysFromToday),
    LocalTime.of(hour, 0),
    ZoneId.systemDefault()
)

/**
 * with(FRIDAY) stays inside the current Monday-to-Sunday week, so on a Sunday it goes back two
 * days, and the added week lands five days ahead.
 */
fun getNextFridayEpoch(): Long = LocalDateTime
    .now()
    .with(DayOfWeek.FRIDAY)
    .plusWeeks(1L)
    .toLocalDate()
    .atStartOfDay(ZoneId.systemDefault())
    .toEpochSecond()

/**
 * Calendar.set leaves the MILLISECOND field as it is. The result is therefore the time since UTC
 * midnight, rounded down to whole seconds and given in milliseconds.
 */
fun getUtcTimeOfDayMillis(): Long {
    val currentTime = System.currentTimeMillis()
    val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    utcCalendar.timeInMillis = currentTime
    utcCalendar.set(
        utcCalendar.get(Calendar.YEAR),
        utcCalendar.get(Calendar.MONTH),
        utcCalendar.get(Calendar.DAY_OF_MONTH),
        0,
        0,
        0
    )
    return currentTime - utcCalendar.timeInMillis
}

/**
 * This is the Friday of the current Monday-to-Sunday week. On a Saturday or Sunday, it is already
 * in the past.
 */
fun getThisFridayEpoch(): Long = LocalDateTime.now()
    .with(DayOfWeek.FRIDAY)
    .toLocalDate()
    .atStartOfDay(ZoneId.systemDefault())
    .toEpochSecond()

fun getNowEpochSeconds(): Long = ZonedDateTime.now(ZoneOffset.UTC).toEpochSecond()

fun get30DaysAgoEpoch(): Long = (System.currentTimeMillis() - 30L * 86400000L) / 1000

/**
 * Each value must be in its field's range, or the with-call throws. Nanoseconds are kept.
 */
fun withTime(dateTime: ZonedDateTime, hour: Int, minute: Int, second: Int): ZonedDateTime =
    dateTime.withHour(hour).withMinute(minute).withSecond(second)

fun isTomorrow(dateTime: ZonedDateTime): Boolean = dateTime
    .toLocalDate()
    .isEqual(LocalDate.now(dateTime.zone).plusDays(1))

fun isToday(dateTime: ZonedDateTime): Boolean = dateTime
    .toLocalDate()
    .isEqual(LocalDate.now(dateTime.zone))

/**
 * Stays inside the Monday-to-Sunday week of dateTime. From a Wednesday, Monday moves back and
 * Saturday moves forward. The original local time is kept.
 */
fun withDayOfWeek(dateTime: ZonedDateTime, dayOfWeek: DayOfWeek): ZonedDateTime {
    val targetDate = dateTime.with(
        if (dayOfWeek.value >= dateTime.dayOfWeek.value) {
            TemporalAdjusters.nextOrSame(dayOfWeek)
        } else {
            TemporalAdjusters.previousOrSame(dayOfWeek)
        }
    )
    return ZonedDateTime.of(targetDate.toLocalDate(), dateTime.toLocalTime(), dateTime.zone)
}

/**
 * A day past the end of the current month moves to the next month first. With February and day 30,
 * the result is March 30. A day above 31 throws.
 */
fun withDayOfMonthSafe(dateTime: ZonedDateTime, dayOfMonth: Int): ZonedDateTime {
    val shiftedDate = if (dayOfMonth > dateTime.toLocalDate().lengthOfMonth()) {
        dateTime.plusMonths(1)
    } else {
        dateTime
    }
    return shiftedDate.withDayOfMonth(dayOfMonth)
}

/**
 * From Friday to Sunday this picks the Friday just passed or today. From Monday to Thursday it
 * picks the coming Friday. The offset is then added in days.
 */
fun isNearestFriday(dateTime: ZonedDateTime, fridayOffsetDays: Long = 0L): Boolean {
    val currentDate = LocalDate.now(dateTime.zone)
    val nearestFriday = currentDate
        .with(
            if (currentDate.dayOfWeek.value >= DayOfWeek.FRIDAY.value) {
                TemporalAdjusters.previousOrSame(DayOfWeek.FRIDAY)
            } else {
                TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY)
            }
        )
        .plusDays(fridayOffsetDays)
    return dateTime.toLocalDate().isEqual(nearestFriday)
}

fun isNextMonday(dateTime: ZonedDateTime): Boolean {
    // next() is strictly after today, so on a Monday this picks the Monday a week later.
    val nextMonday = LocalDate.now(dateTime.zone).with(TemporalAdjusters.next(DayOfWeek.MONDAY))
    return dateTime.toLocalDate().isEqual(nextMonday)
}

fun isWeekday(dateTime: ZonedDateTime): Boolean {
    val dayOfWeek = dateTime.dayOfWeek
    return dayOfWeek >= DayOfWeek.MONDAY && dayOfWeek <= DayOfWeek.FRIDAY
}

/**
 * The picked instant is read in dateTime's zone, and the time of day is kept. The day is set last,
 * so a clamp made by withMonth, such as January 31 becoming February 28, is replaced by the picked
 * day.
 */
fun withDateFromMillis(dateTime: ZonedDateTime, epochMillis: Long?): ZonedDateTime {
    if (epochMillis == null) {
        return dateTime
    }
    val selectedDate = Instant.ofEpochMilli(epochMillis).atZone(dateTime.zone).toLocalDate()
    return dateTime
        .withYear(selectedDate.year)
        .withMonth(selectedDate.monthValue)
        .withDayOfMonth(selectedDate.dayOfMonth)
}

fun withDaysFromToday(dateTime: ZonedDateTime, daysFromToday: Long = 0L): ZonedDateTime = ZonedDateTime.of(
    LocalDate.now(dateTime.zone).plusDays(daysFromToday),
    dateTime.toLocalTime(),
    dateTime.zone
)

/**
 * Only PREVIOUS searches backwards. Any other direction searches forwards. weekOffset is added in
 * days, and the time and zone of dateTime are kept.
 */
fun shiftToDayOfWeek(
    dateTime: ZonedDateTime,
    navigationDirection: NavigationDirection,
    dayOfWeek: DayOfWeek,
    weekOffset: Long = 0L
): ZonedDateTime {
    val targetDate = dateTime
        .toLocalDate()
        .with(
            if (navigationDirection == NavigationDirection.PREVIOUS) {
                TemporalAdjusters.previousOrSame(dayOfWeek)
            } else {
                TemporalAdjusters.nextOrSame(dayOfWeek)
            }
        )
        .plusDays(weekOffset)
    return ZonedDateTime.of(targetDate, dateTime.toLocalTime(), dateTime.zone)
}

/**
 * A day that does not fit the new month is clamped, so March 31 with month 4 gives April 30.
 */
fun withMonthOf(dateTime: ZonedDateTime, monthOfYear: Int): ZonedDateTime = dateTime.withMonth(monthOfYear)

/**
 * A given stamp is read in the device zone. A null gives today at fallbackHour.
 */
fun fromEpochSecondsOrDefault(epochSeconds: Long?, fallbackHour: Int): ZonedDateTime {
    val baseDateTime = if (epochSeconds != null) {
        ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault())
    } else {
        getDateTimeAtHour(0, fallbackHour)
    }
    return baseDateTime
}

/**
 * 125 gives "2:05", or "02:05" when padSingleDigit is set. 3725 gives "1:02:05" in either case.
 * Locale.US keeps the digits ASCII.
 */
fun formatDuration(durationSeconds: Int, padSingleDigit: Boolean = false): String {
    val hours = durationSeconds / 3600
    val minutes = durationSeconds / 60 % 60
    val seconds = durationSeconds % 60
    return if (hours == 0) {
        if (padSingleDigit) {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    } else {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    }
}

/**
 * The millisecond overload adds a three-digit millisecond field, so 65432 gives "1:05:432".
 */
fun formatDuration(durationMillis: Long, padSingleDigit: Boolean = false): String {
    val hours = durationMillis / 3600000
    val minutes = durationMillis / 60000 % 60
    val seconds = durationMillis / 1000 % 60
    val milliseconds = durationMillis % 1000
    return if (hours == 0L) {
        if (padSingleDigit) {
            String.format(Locale.US, "%02d:%02d:%03d", minutes, seconds, milliseconds)
        } else {
            String.format(Locale.US, "%d:%02d:%03d", minutes, seconds, milliseconds)
        }
    } else {
        String.format(Locale.US, "%d:%02d:%02d:%03d", hours, minutes, seconds, milliseconds)
    }
}

/**
 * plusHours moves along the instant timeline, so the result is hoursFromStart times 3600. For
 * example, 9 gives 32400.
 */
fun hoursFromDayStart(hoursFromStart: Long, zoneId: ZoneId = ZoneId.systemDefault()): Long {
    val startOfDay = ZonedDateTime.now(zoneId).toLocalDate().atStartOfDay(zoneId)
    return ChronoUnit.SECONDS.between(startOfDay, startOfDay.plusHours(hoursFromStart))
}

/**
 * This counts real elapsed seconds since local midnight. On a day when the clocks change, the
 * count differs from hour times 3600, so withSecondsOfDay may not give back the same time.
 */
fun getSecondsOfDay(dateTime: ZonedDateTime): Int {
    val startOfDay = dateTime.toLocalDate().atStartOfDay(dateTime.zone)
    return ChronoUnit.SECONDS.between(startOfDay, dateTime).toInt()
}

fun hoursMinutesToSeconds(hours: Int, minutes: Int): Int = hours * 3600 + minutes * 60

/**
 * Seconds below a whole minute are dropped, so 5430 gives (1, 30).
 */
fun splitHoursMinutes(totalSeconds: Int): Pair<Int, Int> {
    val hours = totalSeconds / 3600
    val remainingMinutes = (totalSeconds % 3600) / 60
    return Pair(hours, remainingMinutes)
}

/**
 * Sets the wall-clock fields, so 45296 gives 12:34:56. A value of 86400 or more makes withHour
 * throw.
 */
fun withSecondsOfDay(dateTime: ZonedDateTime, secondsOfDay: Int): ZonedDateTime = dateTime
    .withHour(secondsOfDay / 3600)
    .withMinute((secondsOfDay % 3600) / 60)
    .withSecond(secondsOfDay % 60)
