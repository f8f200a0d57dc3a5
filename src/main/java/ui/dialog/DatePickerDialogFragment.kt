/*
 * A dialog that picks a day and reports it to a callback as epoch seconds, or reports null when
 * the user chooses delete. The factory sets the callback and the initial value, and onCreateDialog
 * builds the view, sets the earliest day allowed and puts the initial date into the shared
 * calendar. Date changes in the calendar view write into that calendar, and the OK button reads
 * it. The today, tomorrow and next-week buttons work from the current moment instead. Every button
 * invokes the callback before it dismisses.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CalendarView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import app.extensions.getStartOfTodayMillis
import app.extensions.toSeconds
import app.extensions.inflate2
import app.ui.binding.DatePickerBinding
import java.util.Calendar

class DatePickerDialogFragment : DialogFragment() {

    private var selectionCallback: ((epochSeconds: Long?) -> Unit)? = null
    /**
     * Zero means no initial date, so the view and the calendar keep their defaults.
     */
    private var initialEpochSeconds: Long = 0

    /**
     * Starts at the moment of first access, or at the initial date when one is given.
     * onDateChanged replaces only the date fields, so the
     * time of day stays from that moment.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }

    companion object Factory {
        fun create(selectionCallback: ((epochSeconds: Long?) -> Unit)?,
                    initialEpochSeconds: Long): DatePickerDialogFragment {
            val dialogFragment = DatePickerDialogFragment()
            dialogFragment.selectionCallback = selectionCallback
            dialogFragment.initialEpochSeconds = initialEpochSeconds
            return dialogFragment
        }
    }

    override fun onCreateDialog(savedInstanceState:Bundle?): Dialog {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)

        val binding = inflate2(DatePickerBinding::class, inflater, null, false)

        // The calendar view's lower bound: days before it can't be selected.
        binding.calendarView.minDate = getStartOfTodayMillis()
        if (initialEpochSeconds != 0L) {
            // The value is stored in seconds, but CalendarView and Calendar take milliseconds, so
            // 1700000000 becomes 1700000000000.
            binding.calendarView.date = initialEpochSeconds * 1000
            calendar.timeInMillis = initialEpochSeconds * 1000
        }

        binding.okButton.setOnClickListener{ onSelectClicked(it) }
        binding.calendarView.setOnDateChangeListener{ view, year, month, dayOfMonth ->
            onDateChanged(view, year, month, dayOfMonth)
        }
        binding.todayButton.setOnClickListener{ onTodayClicked(it) }
        binding.tomorrowButton.setOnClickListener{ onTomorrowClicked(it) }
        binding.nextWeekButton.setOnClickListener{ onNextWeekClicked(it) }
        binding.deleteButton.setOnClickListener{ onDeleteClicked(it) }

        val dialog = AlertDialog.Builder(ContextThemeWrapper(this.context, android.R.style.Theme_Dialog))
        dialog.setView(binding.root)
        return dialog.create()
    }

    // Button callbacks and onDateChangeListener callback
    private fun onSelectClicked(view: View) {
        // If the date was never changed, this is the initial date or, without one, the moment the
        // lazy calendar was first read.
        selectionCallback?.invoke(toSeconds(calendar.timeInMillis))
        dismiss()
    }

    private fun onDateChanged(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // Both CalendarView and Calendar use zero-based months, so month is passed through
        // unchanged.
        calendar.set(year, month, dayOfMonth)
    }

    private fun onTodayClicked(view: View) {
        // This local instance shadows the field, so the shortcut ignores any date chosen in the
        // view and reports the current moment.
        val calendar = Calendar.getInstance()
        selectionCallback?.invoke(toSeconds(calendar.timeInMillis))
        dismiss()
    }

    private fun onTomorrowClicked(view: View) {
        val calendar = Calendar.getInstance()
        // add rolls over month and year ends: one day after 31 January gives 1 February, at the
        // current time of day.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        selectionCallback?.invoke(toSeconds(calendar.timeInMillis))
        dismiss()
    }

    private fun onNextWeekClicked(view: View) {
        val calendar = Calendar.getInstance()
        // Seven days from now, with the same time of day.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        selectionCallback?.invoke(toSeconds(calendar.timeInMillis))
        dismiss()
    }

    private fun onDeleteClicked(view: View) {
        // null tells the caller to clear the date.
        selectionCallback?.invoke(null)
        dismiss()
    }
}
