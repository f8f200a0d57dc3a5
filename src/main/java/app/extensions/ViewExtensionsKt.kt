/*
 * Sets click listeners on views and toolbar menu items wrapped in DebouncedClickListener or
 * DebouncedMenuItemListener, with a default interval of 1000. setClickListener uses that default
 * and drops the View argument.
 */
package app.extensions

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar

fun View.setClickListener(listener: () -> Unit) =
    setDebouncedClickListener {
        listener()
    }

fun View.setDebouncedClickListener(
    interval: Long = 1000L,
    listener: (View) -> Unit,
) {
    setOnClickListener(DebouncedClickListener(interval) { listener(it) })
}

fun Toolbar.setOnMenuItemDebouncedClickListener(
    interval: Long = 1000L,
    listener: (MenuItem) -> Boolean,
) {
    setOnMenuItemClickListener(
        DebouncedMenuItemListener(
            interval,
            { listener(it) },
        ),
    )
}
