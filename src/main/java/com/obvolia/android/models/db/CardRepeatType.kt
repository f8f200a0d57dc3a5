/*
 * Card repeat intervals, each tied to a display string resource; Gson maps the lowercase names to
 * constants, and NEVER, having no annotation, uses its constant name.
 */
package com.obvolia.android.models.db

import net.obvolia.android.R
import com.google.gson.annotations.SerializedName as ColumnName

enum class CardRepeatType(val res: Int) {
    /**
     * Without a serialized name, Gson reads and writes this constant as "NEVER".
     */
    NEVER(R.string.recurrent_never),

    @ColumnName("daily")
    DAILY(R.string.recurrent_daily),

    @ColumnName("weekly")
    WEEKLY(R.string.recurrent_weekly),

    @ColumnName("monthly")
    MONTHLY(R.string.recurrent_monthly),

    @ColumnName("quarterly")
    QUARTERLY(R.string.recurrent_quarterly),

    @ColumnName("yearly")
    YEARLY(R.string.recurrent_yearly)
}
