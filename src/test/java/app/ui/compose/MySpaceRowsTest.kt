/*
 * Renders the My space list rows and CommonCells.ExecutionCell in a Robolectric activity under the
 * light MainTheme, and reads the unmerged semantics tree. Texts are gathered in tree order from
 * Text entries only. Tap targets are the nodes holding a click action. click fires one target and
 * idles the main looper so that counters are updated before they are asserted. The row tests count
 * tap targets to see which callbacks give the row a clickable node.
 */
package app.ui.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.MainTheme
import app.theme.ThemeProvider
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vk.CommonCells

/** The My space rows and the pickers' execution cell show their texts and report taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MySpaceRowsTest {

    /**
     * Pre-order walk: each parent comes before its children, and children come in order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Only Text entries are gathered, not content descriptions. So the image descriptions passed
     * to the rows never appear in the lists compared below.
     */
    private fun texts(root: SemanticsNode): List<String> =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Each node that carries an OnClick action counts as one tap target, so nested clickables
     * count separately.
     */
    private fun clickables(root: SemanticsNode): List<SemanticsNode> =
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun render(content: @Composable () -> Unit): SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { MainTheme(isDark = false) { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree keeps the row and its menu icon as separate nodes, so each keeps its
        // own click action.
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun avatarRowShowsItsLinesAndSendsRowAndMenuTapsApart() {
        var rowTaps = 0
        var menuTaps = 0
        val root = render {
            listItemImageWithDoubleLineTextAndMenu(
                iconResourceId = null,
                text = "Acme",
                typography = ThemeProvider.typography.body,
                secondLine = "Owner",
                imageDescription = "Workspace",
                drawableResourceId = R.drawable.ic_menu_moreoverflow_material,
                verificationBadge = true,
                clicked = { rowTaps++ },
                menuIconClicked = { menuTaps++ },
            )
        }
        assertTrue(texts(root).containsAll(listOf("Acme", "Owner")))
        val targets = clickables(root)
        // Two targets, one per callback. Tapping each once leaves one tap on each counter, which
        // shows that neither target fires both callbacks.
        assertEquals(2, targets.size)
        click(targets[0])
        click(targets[1])
        assertEquals(1, rowTaps)
        assertEquals(1, menuTaps)
    }

    @Test
    fun avatarRowWithoutMenuHasOneTapTargetAndNoSecondLine() {
        val root = render {
            listItemImageWithDoubleLineTextAndMenu(
                iconResourceId = null,
                text = "Ann",
                typography = ThemeProvider.typography.body,
                secondLine = null,
                imageDescription = "Profile",
                clicked = {},
                menuIconClicked = null,
            )
        }
        // With menuIconClicked null, the only clickable node is the row itself.
        assertEquals(1, clickables(root).size)
        // A null second line adds no text, not even the string "null".
        assertFalse(texts(root).contains("null"))
    }

    @Test
    fun iconRowShowsItsCountOnlyAboveZeroAndReportsTaps() {
        var taps = 0
        val counted = render {
            rowButtonImageWithTextAndBadge(
                drawableResourceId = R.drawable.ic_my_space_members_24dp,
                text = "Members",
                newMessagesBalance = 3,
                textColor = ThemeProvider.colors.text,
                countTextColor = Color.Gray,
                clicked = { taps++ },
            )
        }
        // A balance of 3 is exposed as the text "3", and the row has a single tap target.
        assertTrue(texts(counted).containsAll(listOf("Members", "3")))
        click(clickables(counted).single())
        assertEquals(1, taps)
        val none = render {
            rowButtonImageWithTextAndBadge(
                drawableResourceId = R.drawable.ic_folder,
                text = "All files",
                clicked = {},
            )
        }
        // Called without a balance, the row exposes only its label and no count.
        assertEquals(listOf("All files"), texts(none))
    }

    @Test
    fun executionCellTakesThePickersNames() {
        val shown = texts(render {
            CommonCells.ExecutionCell(
                start = "1 Mar",
                end = "5 Mar",
                endButtonClicked = {},
                isOverdue = true,
                textColor = ThemeProvider.colors.textPrimary,
            )
        })
        // The same three texts as vk.ExecutionCell shows in CommonComponentsTest, though this cell
        // takes start and end.
        assertEquals(listOf("Period of execution", "from 1 Mar", "to 5 Mar"), shown)
    }
}
