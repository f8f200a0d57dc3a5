package app.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes these epoch seconds with [format], by default as day, month, year and time
 * (dd.MM.yyyy HH:mm).
 */
fun Long.formatDate(format: SimpleDateFormat = getDotDateTimeFormat()): String =
    format.format(Date(toMillis(this)))

/**
 * The header that a dated list row goes under: the month and year of these epoch seconds.
 */
fun Long.toHeaderDate(): String = formatDate(SimpleDateFormat("LLLL yyyy", Locale.getDefault()))
