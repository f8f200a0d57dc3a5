package app.extensions

import android.os.SystemClock
import android.view.View

/**
 * Debounces click events to prevent multiple rapid clicks from triggering the action multiple times.
 *
 * @param intervalMillis The debounce interval in milliseconds.
 * @param delegate The original click listener to be called after debouncing.
 */

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val delegate: View.OnClickListener
) : View.OnClickListener {
    // Time of the last click that was passed on
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()

        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or block the
        // window.
        if (now - lastClickTime < intervalMillis) {
            return // Ignore click if within debounce interval
        }

        // Updated only for clicks that are passed on. With a 500 ms interval, clicks at 1000, 1300
        // and 1600 deliver 1000 and 1600.
        lastClickTime = now

        delegate.onClick(v)
    }
}
