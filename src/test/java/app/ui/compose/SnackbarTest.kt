/*
 * Renders SnackbarBlue inside the light MainTheme in a Robolectric activity. It checks through the
 * unmerged semantics tree that the only text exposed is the message passed in.
 */
package app.ui.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.MainTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The common blue snackbar shows the message it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarTest {

    /**
     * The node's own Text entries come first, then each child's in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun snackbarBlueShowsItsMessage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { MainTheme(isDark = false) { SnackbarBlue("Card saved") } }
        // Idling the main looper runs the pending composition, so the semantics tree is filled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // The whole list is compared, not just its contents, so the snackbar must add no text of
        // its own.
        assertEquals(listOf("Card saved"), texts(root))
    }
}
