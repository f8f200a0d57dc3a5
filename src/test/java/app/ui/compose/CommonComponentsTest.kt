package app.ui.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.MainTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.ui.views.CardTaskStatus
import com.obvolia.android.models.db.TaskStatus
import vk.ExecutionCell
import vk.RepeatingCell

/** The common components the screens build on show their texts and report taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonComponentsTest {

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(root: SemanticsNode): List<String> =
        nodes(root).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                n.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it?.text) } +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }

    private fun render(content: @Composable () -> Unit): SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { MainTheme(isDark = false) { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    private fun click(root: SemanticsNode, text: String) {
        val node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appBarShowsItsTitleAndTheBackButtonOnlyWhenAsked() {
        assertEquals(listOf("Tasks"), texts(render { AppBar(title = "Tasks") }))
        val withBack = texts(render { AppBar(title = "Tasks", showNavigationIcon = true, useCloseIcon = true) })
        assertTrue(withBack.containsAll(listOf("Tasks", "Back")))
    }

    @Test
    fun textsAndEmptyScreenShowTheirLines() {
        val root = render {
            textTitleMedium(text = "Title")
            textBodyMediumGray(text = "Body")
            EmptyScreenWithDoubleLineText(firstLine = "No cards", secondLine = "Create the first one")
            DividerWithText(text = "Today")
        }
        assertEquals(listOf("Title", "Body", "No cards", "Create the first one", "Today"), texts(root))
    }

    @Test
    fun retryBlockShowsTheNetworkErrorAndRetriesOnTap() {
        var retries = 0
        val root = render { RetryBlock { retries++ } }
        assertEquals(listOf("Network is unavailable", "Try again"), texts(root))
        click(root, "Try again")
        assertEquals(1, retries)
    }

    @Test
    fun listItemShowsTitleAndSubtitleAndReportsItsIdOnTap() {
        val tapped = mutableListOf<Long>()
        val root = render {
            listItemWithImage(id = 7L, imageUrl = null, title = "Design", subtitle = "3 members", onClick = { tapped += it })
        }
        assertTrue(texts(root).containsAll(listOf("Design", "3 members")))
        click(root, "Design")
        assertEquals(listOf(7L), tapped)
    }

    @Test
    fun avatarWithTextShowsTheLabelUntilATitleIsTyped() {
        val empty = texts(render { avatarWithText(title = "", labelText = "Group name", textChange = {}, onClick = {}, onIconClick = {}) })
        assertTrue(empty.contains("Group name"))
        val typed = texts(render { avatarWithText(title = "Team", labelText = "Group name", textChange = {}, onClick = {}, onIconClick = {}) })
        assertTrue(typed.contains("Team"))
        assertTrue(!typed.contains("Group name"))
    }

    @Test
    fun cellsShowTheirValuesOrTheAddPlaceholder() {
        val filled = texts(render { ExecutionCell(from = "1 Mar", to = "5 Mar", executionCallback = {}, recurring = false) })
        assertEquals(listOf("Period of execution", "from 1 Mar", "to 5 Mar"), filled)
        val empty = texts(render { ExecutionCell(from = null, to = null, executionCallback = {}, recurring = null) })
        assertEquals(listOf("Period of execution", "Add"), empty)
        assertEquals(emptyList<String>(), texts(render { RepeatingCell(text = null, onClick = {}) }))
    }

    @Test
    fun taskStatusShowsItsStatusUnlessDeclined() {
        val todo = texts(render { CardTaskStatus(status = TaskStatus.TODO, isDeclined = false) })
        val declined = texts(render { CardTaskStatus(status = TaskStatus.TODO, isDeclined = true) })
        assertEquals(listOf("TO DO"), todo)
        assertEquals(listOf("DECLINED"), declined)
    }
}
