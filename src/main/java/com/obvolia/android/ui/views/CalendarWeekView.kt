/*
 * Builds a horizontal row of seven tappable day columns for the Monday-to-Sunday week that holds
 * the moment the view was created. Each column stacks a day-of-month number over a short weekday
 * name, both red on Saturday and Sunday and grey otherwise. Tapping a column turns the previously
 * tapped one grey again and marks the tapped one blue. It then reports that column's time, shifted
 * by todayOffset, to onDateSelected. The week is fixed at construction, because nowMillis and
 * todayWeekday are read once and never refreshed.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.getUtcTimeOfDayMillis
import app.extensions.SansSerif
import app.extensions.SansSerifBlack
import app.extensions.dpToPx
import app.extensions.setTextColorRes
import app.emoji.model.ViewLayoutParams
import app.models.TaskItem
import net.obvolia.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarWeekView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Both formats use the device locale at construction: "d" gives the unpadded day number and
     * "EEE" the short weekday name.
     */
    private val dayFormat = SimpleDateFormat("d", defaultLocale)

    private val weekdayFormat = SimpleDateFormat("EEE", defaultLocale)

    private val nowMillis = System.currentTimeMillis()

    /**
     * Subtracted from each day's time before it is reported to onDateSelected.
     */
    private val todayOffset = getUtcTimeOfDayMillis()

    private val calendar = Calendar.getInstance().apply {
        timeInMillis = nowMillis
    }

    /**
     * Read here, before addDayViews moves calendar to each column's date; reading it later would
     * give the last column's weekday instead of today's.
     */
    private val todayWeekday = calendar.get(Calendar.DAY_OF_WEEK)

    private var onDateSelected: ((Long) -> Unit)? = null

    /**
     * Holds -1 until the first tap, so updateSelection knows there is no earlier column to reset.
     */
    private var selectedViewId = -1

    private val dayContainerIds = mutableListOf<Int>()

    init {
        layoutParams = ViewLayoutParams.frameLayoutParams(context, marginLeft = 8, marginRight = 8)

        orientation = HORIZONTAL
        setPadding(context.dpToPx(6), 0, context.dpToPx(6), 0)
        clipToPadding = false
        clipChildren = false

        addDayViews()
    }

    // One column per day of the current week
    private fun addDayViews() {
        for (i in 1..7) {
            val dateContainer = LinearLayout(context)

            val containerId = View.generateViewId()
            dateContainer.id = containerId
            dayContainerIds.add(containerId)

            dateContainer.orientation = VERTICAL
            dateContainer.setBackgroundResource(R.drawable.background_ripple_rounded_4dp_border_grey)

            dateContainer.elevation = context.dpToPx(4).toFloat()

            // Calendar numbers Sunday as 1 and Saturday as 7, so Sunday is handled on its own to
            // keep it last. On a Sunday, i = 1 gives now minus 6 days (Monday) and i = 7 gives
            // now. On a Wednesday (4), i - 4 + 1 runs from -2 to 4, so the columns again span
            // Monday to Sunday. Each date keeps the current time of day.
            val dateMillis = if (todayWeekday == Calendar.SUNDAY) {
                nowMillis - (7 - i) * DateUtils.DAY_IN_MILLIS
            } else {
                nowMillis + (i - todayWeekday + 1) * DateUtils.DAY_IN_MILLIS
            }

            // The shared calendar is moved to this column's date only to read its weekday for the
            // weekend colours.
            calendar.timeInMillis = dateMillis
            val day = calendar.get(Calendar.DAY_OF_WEEK)

            val dayNumberView = TextView(context).apply {
                text = dayFormat.format(dateMillis)
                typeface = SansSerifBlack
                setTextColorRes(
                    if (day in listOf(Calendar.SUNDAY, Calendar.SATURDAY))
                        R.color.appRed
                    else
                        R.color.appGrey
                )
                textSize = 18f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                includeFontPadding = false
            }

            val weekdayView = TextView(context).apply {
                text = weekdayFormat.format(dateMillis)
                typeface = SansSerif
                setTextColorRes(
                    if (day in listOf(Calendar.SUNDAY, Calendar.SATURDAY))
                        R.color.appRed
                    else
                        R.color.appGrey
                )
                textSize = 12f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                includeFontPadding = false
            }

            dateContainer.addView(
                dayNumberView,
                ViewLayoutParams.linearLayoutParams(
                    context,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f,
                    Gravity.CENTER,
                    2,
                    6,
                    2,
                    0
                )
            )

            dateContainer.addView(
                weekdayView,
                ViewLayoutParams.linearLayoutParams(
                    context,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f,
                    Gravity.CENTER,
                    2,
                    0,
                    2,
                    6
                )
            )

            dateContainer.setOnClickListener {
                updateSelection(dateContainer.id)
                // Runs after updateSelection, so tapping the already selected column resets it to
                // grey and then straight back to blue.
                dateContainer.setBackgroundResource(R.drawable.background_ripple_rounded_4dp_border_blue)
                // Nothing is reported while onDateSelected is null.
                onDateSelected?.invoke(dateMillis - todayOffset)
            }

            addView(
                dateContainer,
                ViewLayoutParams.linearLayoutParams(
                    context,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f,
                    Gravity.CENTER,
                    2,
                    4,
                    2,
                    8
                )
            )
        }
    }

    private fun setupDots(items: List<TaskItem>) {}

    // Resets the previously selected day to the unselected background
    private fun updateSelection(newId: Int) {
        if (selectedViewId < 0) {
            selectedViewId = newId
        } else {
            // Finds the previous column by the id it got from View.generateViewId, so it cannot
            // clash with other generated ids.
            findViewById<LinearLayout>(selectedViewId).setBackgroundResource(R.drawable.background_ripple_rounded_4dp_border_grey)
            selectedViewId = newId
        }
    }

    private val defaultLocale: Locale
        get() =
            Locale.getDefault()

    companion object
}
