package app.ui.snackbar

import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.obvolia.android.ui.views.snackbar.SnackBarView
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card and subtask screens confirm an accepted execution with a SnackBar in the app's blue:
 * the bar is drawn in the colour the resource names, and without one in the light blue default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SnackBarTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    private fun backgroundOf(backgroundRes: Int?): Int {
        val parent = FrameLayout(context)
        val bar = SnackBar.make(parent, "Subtask added", backgroundRes = backgroundRes)
        val content = bar.view.let { it as? SnackBarView ?: (it as android.view.ViewGroup).getChildAt(0) as SnackBarView }
        return (content.binding.root.background as ColorDrawable).color
    }

    @Test
    fun barIsDrawnInTheNamedColour() {
        assertEquals(ContextCompat.getColor(context, R.color.appBlue), backgroundOf(R.color.appBlue))
        assertEquals(ContextCompat.getColor(context, R.color.appBlueTight), backgroundOf(null))
    }
}
