package testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's Compose screens as a person meets them, in every window on the screen (a Material 3 sheet opens a window
 * of its own): the texts they show and a tap on one.
 */
object ComposeTree {

    /** The root views of the windows open now (WindowManagerGlobal's list, where the dialogs and sheets are too). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance).let { (it as List<*>).filterIsInstance<View>() }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Every semantics node shown, in all windows, the top window first (where a finger lands: a sheet's rows before the
     * screen under it, whose Cards tab may show the same text on a tab chip). Each Compose root is measured and laid out
     * first, as its next drawn frame does: Robolectric draws no frames, and a change inside a layout of fixed size (the
     * groups grid's items after its filter changes) is laid out only when the view draws.
     */
    fun shown(): List<SemanticsNode> = placed().map { it.second }

    /** [shown]'s nodes, each with the window it is drawn in. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun placed(): List<Pair<View, SemanticsNode>> =
        windows().asReversed().filter { it.isShown }.flatMap { window -> composeRoots(window).map { window to it } }
            .onEach { it.second.measureAndLayoutForTest() }
            .flatMap { (window, root) -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).map { window to it } }

    fun texts(): List<String> = shown().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The texts the Compose views inside [view] show (a list row's, say), each laid out first as [shown] does. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun texts(view: View): List<String> = composeRoots(view).onEach { it.measureAndLayoutForTest() }
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** A finger's tap near the top window's top left corner, outside the sheet it shows (on the sheet's scrim). */
    fun tapOutsideSheet() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val top = windows().last { it.isShown }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(now, now, action, 10f, 10f, 0).also { top.dispatchTouchEvent(it) }.recycle()
        }
        // The sheet slides away before it reports its dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Taps the text as a finger would, a second after the last tap (the app drops quicker ones): the nearest node around it that takes a click. */
    fun tap(text: String) = tapNode("\"$text\"") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Taps the control whose icon is described so (an app bar's Back, a search icon) as [tap] taps a text. */
    fun tapDescribed(description: String) =
        tapNode("the icon \"$description\"") { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.contains(description) } }

    /**
     * Scrolls the scrolling column holding the text (a tall sheet's) until the control showing it lies wholly in view, as
     * a person's swipe brings it up; one already in view stays put.
     */
    fun scrollTo(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val node = shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val control = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node
        val scroller = generateSequence(control.parent) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        val top = control.positionInWindow.y
        val bottom = top + control.size.height
        val view = scroller.boundsInWindow
        val dy = if (bottom > view.bottom) bottom - view.bottom else if (top < view.top) top - view.top else 0f
        scroller.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun tapNode(name: String, matches: (SemanticsNode) -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val (window, target) = placed().filter { (_, n) -> matches(n) }
            .firstNotNullOf { (window, node) ->
                generateSequence(node) { n -> n.parent }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null }?.let { window to it }
            }
        // A finger lands at the control's centre on its window: one outside the window or of 0 px can't be tapped.
        val bounds = target.boundsInWindow
        val x = bounds.center.x
        val y = bounds.center.y
        check(bounds.width > 0 && bounds.height > 0 && x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat()) {
            "$name is out of a finger's reach: $bounds on a ${window.width}x${window.height} window"
        }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(now, now, action, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
