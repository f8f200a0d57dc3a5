/*
 * Converts UpdateWarnPeriod values to and from localized labels. getFeedLengthLabel picks the
 * string resource for each of the five periods, and parseFeedLength compares a string against
 * those same resources in turn, so the two are inverses as long as the labels stay distinct.
 */
package app.settings

import android.content.Context
import net.obvolia.android.R

fun AppSettings.UpdateWarnPeriod.getFeedLengthLabel(context: Context): String =
    context.getString(
        when (this) {
            AppSettings.UpdateWarnPeriod.TWO_WEEKS -> R.string.feed_length_two_weeks
            AppSettings.UpdateWarnPeriod.ONE_MONTH -> R.string.feed_length_one_month
            AppSettings.UpdateWarnPeriod.THREE_MONTHS -> R.string.feed_length_three_months
            AppSettings.UpdateWarnPeriod.HALF_A_YEAR -> R.string.feed_length_half_year
            AppSettings.UpdateWarnPeriod.ALL_TIME -> R.string.feed_length_all_time
        }
    )

/**
 * A string matching none of the five labels throws IllegalArgumentException, so only labels
 * produced under the current locale's resources are sure to parse.
 */
fun String.parseFeedLength(context: Context) = when {
    this == context.getString(R.string.feed_length_two_weeks) ->
        AppSettings.UpdateWarnPeriod.TWO_WEEKS
    this == context.getString(R.string.feed_length_one_month) ->
        AppSettings.UpdateWarnPeriod.ONE_MONTH
    this == context.getString(R.string.feed_length_three_months) ->
        AppSettings.UpdateWarnPeriod.THREE_MONTHS
    this == context.getString(R.string.feed_length_half_year) ->
        AppSettings.UpdateWarnPeriod.HALF_A_YEAR
    this == context.getString(R.string.feed_length_all_time) ->
        AppSettings.UpdateWarnPeriod.ALL_TIME
    else -> throw IllegalArgumentException("Unknown feed period string: $this")
}
