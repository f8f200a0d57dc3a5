/*
 * A dialog with a wheel picker over the fixed Duration options that reports the chosen option's
 * seconds, or null when the user chooses delete. The callback survives a recreation of the dialog
 * through the CallbackHolder view model. The selected duration survives it through the instance
 * state bundle, which onCreate reads back before onCreateDialog builds the picker. Picker
 * positions are indexes into Duration.values(), so the order of the declarations sets the order
 * shown.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.formatDuration
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.TimePickerBinding
import net.obvolia.android.R

class DurationPickerDialogFragment : DialogFragment() {

    enum class Duration (val time: Long) {
        /**
         * Every value is in seconds, e.g. HALF_HOUR is 30 * 60 = 1800 and HOUR is 3600.
         */
        HALF_HOUR(30 * 60), HOUR(60 * 60), TWO_HOURS(2 * 60 * 60), FOUR_HOURS(4 * 60 * 60),
        DAY(8 * 60 * 60), TWO_DAYS(16 * 60 * 60), WEEK(40 * 60 * 60)
    }

    companion object Factory {
        /**
         * Bundle key under which the duration is saved across recreation.
         */
        private const val SELECTED_DURATION_KEY = "SELECTED_DURATION"

        fun create(selectionCallback: ((duration: Long?) -> Unit)?,
                    selectedDuration: Long): DurationPickerDialogFragment {
            val dialogFragment = DurationPickerDialogFragment()
            dialogFragment.selectionCallback = selectionCallback
            dialogFragment.selectedDuration = selectedDuration
            return dialogFragment
        }
    }

    private var selectionCallback: ((duration: Long?) -> Unit)? = null
    /**
     * Seconds of the preselected option. A value that matches no Duration leaves the picker on its
     * first entry.
     */
    private var selectedDuration: Long = 0

    /**
     * Keeps the callback for a dialog that the system recreates after a rotation: the fragment's
     * view model outlives the fragment and hands the callback back to the new one.
     */
    class CallbackHolder : ViewModel() {
        var selectionCallback: ((duration: Long?) -> Unit)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so a recreated fragment receives the same holder.
        val holder = ViewModelProvider(this)[CallbackHolder::class.java]
        // A fragment from create() has a callback and stores it in the holder. A recreated one has
        // none and takes the stored one back.
        if (selectionCallback == null) selectionCallback = holder.selectionCallback else holder.selectionCallback = selectionCallback
        // Only a recreated fragment has saved state, and its value replaces the one set by create.
        savedInstanceState?.let { selectedDuration = it.getLong(SELECTED_DURATION_KEY) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The duration on the picker, so a recreated dialog opens at the one the user turned to.
        dialog?.findViewById<NumberPicker>(R.id.time_picker)?.let { selectedDuration = Duration.values()[it.value].time }
        // If no dialog or picker is found, the value from create or from an earlier restore is
        // saved unchanged.
        outState.putLong(SELECTED_DURATION_KEY, selectedDuration)
    }

    override fun onCreateDialog(savedInstanceState:Bundle?): Dialog {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)

        val binding = inflate2(TimePickerBinding::class, inflater, null, false)

        val durationOptions = Duration.values()

        val timePicker = binding.timePicker
        timePicker.minValue = 0
        timePicker.maxValue = durationOptions.size - 1
        // Labels follow enum order, so the picker's value is an index into durationOptions.
        timePicker.displayedValues = durationOptions.map{ formatDuration(it.time, requireContext()) }.toTypedArray()

        // Preselects the option with exactly the stored seconds. With no match, the picker stays
        // at index 0.
        durationOptions.find { it.time == selectedDuration }?.let{timePicker.value = durationOptions.indexOf(it)}

        // Keeps the picker's text field from taking focus, so options can be chosen only by
        // scrolling.
        timePicker.descendantFocusability = android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Scrolling stops at the first and last options instead of wrapping around.
        timePicker.wrapSelectorWheel = false

        binding.okButton.setClickListener {
            // Index 1, for example, reports HOUR, which is 3600.
            selectionCallback?.invoke(durationOptions[timePicker.value].time)
            dismiss()
        }
        binding.deleteButton.setClickListener{
            // null tells the caller to clear the duration.
            selectionCallback?.invoke(null)
            dismiss()
        }

        val dialog = AlertDialog.Builder(ContextThemeWrapper(this.context, android.R.style.Theme_Dialog))
        dialog.setView(binding.root)
        return dialog.create()
    }
}
