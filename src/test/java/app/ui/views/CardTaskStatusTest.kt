/*
 * Renders CardTaskStatus, expanded, inside the light MainTheme and reads the texts of its unmerged
 * semantics tree. shown also returns the activity. The expected labels are then read from the
 * app's string resources and upper-cased, rather than written as fixed English text.
 */
package app.ui.views

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.MainTheme
import com.obvolia.android.models.db.TaskStatus
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The status chip names the task's status; a declined task shows "declined" whatever its status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardTaskStatusTest {

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Each call builds a new activity and view, so the two renders share no state.
     */
    private fun shown(status: TaskStatus, declined: Boolean): Pair<List<String>, ComponentActivity> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { MainTheme(isDark = false) { CardTaskStatus(status = status, isDeclined = declined, isExpanded = true) } }
        shadowOf(Looper.getMainLooper()).idle()
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        return texts(root) to activity
    }

    @Test
    fun statusChipNamesTheStatusUnlessDeclined() {
        val (inProgress, activity) = shown(TaskStatus.IN_PROGRESS, declined = false)
        // The whole text list is compared, so the chip must expose nothing besides the upper-cased
        // status name.
        assertEquals(listOf(activity.getString(R.string.task_status_in_progress).uppercase()), inProgress)
        val (declined, _) = shown(TaskStatus.IN_PROGRESS, declined = true)
        // With isDeclined set, the same IN_PROGRESS status shows only the declined label.
        assertEquals(listOf(activity.getString(R.string.task_status_declined).uppercase()), declined)
    }
}
