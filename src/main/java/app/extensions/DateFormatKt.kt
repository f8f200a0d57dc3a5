package app.extensions

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Writes these epoch seconds with [format], by default as day, month, year and time
 * (dd.MM.yyyy HH:mm).
 */
fun Long.formatDate(format: SimpleDateFormat = getDotDateTimeFormat()): String =
    format.format(Date(toMillis(this)))
