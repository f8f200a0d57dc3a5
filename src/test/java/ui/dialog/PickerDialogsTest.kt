/*
 * Shows the date and duration picker dialogs on a bare AppCompatActivity, taps their buttons with
 * StandInSession.tap and checks what each callback receives. Each test gathers every callback
 * value in one list, so a second dialog shown in the same test adds its value at index 1. A
 * cleared pick arrives as null.
 */
package ui.dialog

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInSession
import java.util.Calendar

/** The picker dialogs hand the picked value to their callback and close. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Idling the main looper runs the pending fragment transaction, so the dialog and its views
     * exist before a test looks up a button in them.
     */
    private fun show(dialog: androidx.fragment.app.DialogFragment): androidx.fragment.app.DialogFragment {
        dialog.show(activity.supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * StandInSession.tap first lets a second of looper time pass, then touches the button's
     * centre. It fails if the button is not shown, has no size or lies outside its window.
     */
    private fun click(dialog: androidx.fragment.app.DialogFragment, id: Int) {
        StandInSession.tap(dialog.dialog!!.findViewById<Button>(id))
    }

    @Test
    fun datePickerReturnsTomorrowInEpochSecondsOrNullWhenCleared() {
        val picked = mutableListOf<Long?>()
        // Tomorrow must be 86,400 seconds after a moment between before and after. With before
        // 1,000 and after 1,001, the accepted range is 87,400 to 87,401.
        val before = System.currentTimeMillis() / 1000
        val dialog = show(DatePickerDialogFragment.create({ picked += it }, 0L))
        click(dialog, R.id.tomorrow_button)
        val after = System.currentTimeMillis() / 1000
        assertEquals(1, picked.size)
        assertTrue(picked[0]!! in before + 86_400L..after + 86_400L)
        // Once dismissed, the fragment may hold no dialog at all or one that is no longer showing,
        // so either state counts as closed.
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)

        val cleared = show(DatePickerDialogFragment.create({ picked += it }, 0L))
        click(cleared, R.id.delete_button)
        assertNull(picked[1])
    }

    @Test
    fun datePickerOkWithTheDateUntouchedReturnsTheInitialDay() {
        val picked = mutableListOf<Long?>()
        val initial = System.currentTimeMillis() / 1000 + 10 * 86_400L
        val dialog = show(DatePickerDialogFragment.create({ picked += it }, initial))
        click(dialog, R.id.ok_button)
        // Comparing year and day of year in the default time zone lets the returned time of day
        // differ from the initial one.
        fun day(seconds: Long) = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
            .let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }
        assertEquals(listOf(day(initial)), picked.map { day(it!!) })
    }

    @Test
    fun durationPickerReturnsTheSecondsOfThePickedOptionOrNullWhenCleared() {
        val picked = mutableListOf<Long?>()
        val dialog = show(DurationPickerDialogFragment.create({ picked += it }, 3600L))
        val picker = dialog.dialog!!.findViewById<NumberPicker>(R.id.time_picker)
        // An initial 3,600 seconds selects option 1, and option 4 yields 8 × 3,600 seconds, as the
        // next assertions check.
        assertEquals(1, picker.value)
        picker.value = 4
        shadowOf(Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS)
        click(dialog, R.id.ok_button)
        assertEquals(listOf<Long?>(8 * 3600L), picked)

        val cleared = show(DurationPickerDialogFragment.create({ picked += it }, 0L))
        shadowOf(Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS)
        click(cleared, R.id.delete_button)
        assertNull(picked[1])
    }
}
