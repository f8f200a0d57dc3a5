/*
 * Builds a Tooltip anchored to a TextView in a real Robolectric activity and shows it. Through the
 * latest PopupWindow the shadow application recorded, it checks that the custom layout's title
 * view shows the given text. One click on the popup's content view must run the onClick action
 * exactly once and dismiss the tooltip.
 */
package app.overlay

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TooltipTest {

    @Test
    fun tooltipShowsItsTextAndClickRunsTheActionAndDismisses() {
        // setup() takes the activity through its lifecycle so the anchor is attached to a window
        // before the popup shows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = TextView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor) })
        var clicks = 0

        val tooltip = Tooltip.Builder(activity)
            .anchorView(anchor)
            .text("Tap to add")
            .gravity(Gravity.BOTTOM)
            .customView(R.layout.view_tooltip, R.id.title)
            .dismissOnClick(true)
            .onClick { clicks++ }
            .build()
        tooltip.show()

        assertTrue(tooltip.isShowing)
        // The popup the tooltip opened; nothing else opens one in this test.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("Tap to add", popup.contentView.findViewById<TextView>(R.id.title).text.toString())
        // The click goes to the whole content view, not to the title.
        popup.contentView.performClick()
        assertEquals(1, clicks)
        assertFalse(tooltip.isShowing)
    }
}
