package app.extensions

import android.os.SystemClock
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Debounces click events for Toolbar  items to prevent multiple rapid clicks from triggering the action multiple times.
 *
 * @param intervalMillis The debounce interval in milliseconds.
 * @param listener The original click listener to be called after debouncing.
 */
class DebouncedMenuItemListener(
    private val intervalMillis: Long,
    private val listener: MenuItem.OnMenuItemClickListener
) : Toolbar.OnMenuItemClickListener {
    private var lastClickTime = 0L

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val now = SystemClock.elapsedRealtime()

        if (now - lastClickTime < intervalMillis) {
            // A swallowed click still returns true, so the toolbar treats it as handled.
            return true // Indicate that the click was consumed but not processed
        }

        // The window starts at the last delivered click, not the last attempt.
        lastClickTime = now
        // For clicks that are passed on, the result comes from the delegate.
        return listener.onMenuItemClick(item)
    }
}
