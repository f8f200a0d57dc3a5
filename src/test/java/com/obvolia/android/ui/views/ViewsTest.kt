/*
 * Checks several of the app's custom views in a Material-themed context. Each test drives the
 * view's setters or input events, then reads back text, spans, visibility or listener calls. Most
 * views are built directly on a ContextThemeWrapper. The Compose-backed epic status view is
 * attached to a real activity and polled until its composition shows text. Timing, such as the
 * held press and the composition, is advanced through Robolectric's main looper.
 */
package com.obvolia.android.ui.views

import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dashboard.tasks.DashboardTasks
import app.ui.views.MentionSpan
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.SubtaskModel
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.ui.groupspace.view.adapters.delegate.items.GroupSpaceAction
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewsTest {

    /**
     * Views are built without an activity; this wrapper supplies the Material theme their
     * attributes resolve against.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    @Test
    fun expandableTextFoldsToThreeLinesAndOpensOnTap() {
        val view = ExpandableTextView(context)
        // Starts folded at COLLAPSED_LINES. Each tap toggles it: expanding sets Int.MAX_VALUE
        // lines, and the next tap folds it back.
        assertEquals(ExpandableTextView.COLLAPSED_LINES, view.maxLines)
        view.performClick()
        assertTrue(view.isExpanded)
        assertEquals(Int.MAX_VALUE, view.maxLines)
        view.performClick()
        assertEquals(ExpandableTextView.COLLAPSED_LINES, view.maxLines)
    }

    @Test
    fun linkTextSpansMentionsTagsAndLinks() {
        val view = LinkTextView(context, null)
        view.text = "@ann see https://example.com/release or write to ann@example.com"
        val spans = (view.text as Spanned).getSpans(0, view.text.length, URLSpan::class.java)
        // The mention, the web link and the e-mail address each get a URLSpan whose url is the
        // matched text.
        assertEquals(listOf("@ann", "https://example.com/release", "ann@example.com"), spans.map { it.url })
        assertTrue(spans[0] is MentionSpan)
        // Of these only the web link (a "tag") is recorded.
        assertEquals(listOf("https://example.com/release"), view.links)

        // [label](url) shows the label, linked to the url.
        view.text = "read [docs](https://example.com/docs) now"
        // The [label](url) markup is dropped from the text, leaving only the label.
        assertEquals("read docs now", view.text.toString())
        val link = (view.text as Spanned).getSpans(0, view.text.length, URLSpan::class.java).single()
        assertEquals("https://example.com/docs", link.url)
        assertEquals(listOf("https://example.com/docs"), view.links)
    }

    @Test
    fun linkTextKeepsABracketThatIsNoLink() {
        val view = LinkTextView(context, null)
        view.text = "see [note] and [docs](https://example.com)"
        // A bracket not followed by (url) stays literal; only the complete pair is rewritten.
        assertEquals("see [note] and docs", view.text.toString())
        val link = (view.text as Spanned).getSpans(0, view.text.length, URLSpan::class.java).single()
        assertEquals("https://example.com", link.url)
    }

    @Test
    fun recordAudioHandsOnTheFileOfAHeldPressAndCancelsAShortOne() {
        val view = RecordAudioView(context)
        val events = mutableListOf<String>()
        view.setStartEventListener { events += "start" }
        view.setCancelEventListener { events += "cancel" }
        // "finish true" means the finish listener got a path ending in ".aac".
        view.setFinishEventListener { events += "finish ${it?.endsWith(".aac")}" }
        // A touch at the origin at time zero; only the action differs between calls.
        fun touch(action: Int) = view.onTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

        touch(MotionEvent.ACTION_DOWN)
        // Two seconds pass on the main looper, making the first press a held one. The second press
        // is released at once and ends in cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touch(MotionEvent.ACTION_UP)
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf("start", "finish true", "start", "cancel"), events)
    }

    @Test
    fun checkInputSavesTrimmedTextOnDoneAndCancelsWhenEmptied() {
        val view = CheckInputView(context, null)
        val saved = mutableListOf<String>()
        var cancelled = 0
        view.setSaveAction { saved += it }
        view.setCancelAction { cancelled++ }
        view.setDraftText("  Buy milk ", withKeyboard = false)
        val input = view.findViewById<EditText>(R.id.text)
        // Done saves the draft trimmed: "  Buy milk " becomes "Buy milk".
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("Buy milk"), saved)
        // Emptying the field fires cancel once, with no editor action needed.
        input.setText("")
        assertEquals(1, cancelled)
    }

    @Test
    fun warningPlankTellsApprovalFromRejection() {
        val plank = WarningPlank(context, null)
        fun message() = plank.findViewById<android.widget.TextView>(R.id.warning_message).text.toString()
        plank.setApproveStatus(true)
        assertEquals(context.getString(R.string.approve_user_warning_plank_message), message())
        plank.setApproveStatus(false)
        assertEquals(context.getString(R.string.reject_user_warning_plank_message), message())
    }

    @Test
    fun progressButtonSwapsItsLabelForProgressAndBack() {
        val button = ProgressButton(context, null)
        button.text = "Next"
        button.isProgressEnabled = true
        // While progress shows, the label is replaced by a single space.
        assertEquals(" ", button.text.toString())
        // A label set meanwhile is kept for later.
        button.text = "Send"
        // A label set during progress is held back. Turning progress off shows the last label set,
        // "Send" rather than "Next".
        assertEquals(" ", button.text.toString())
        button.isProgressEnabled = false
        assertEquals("Send", button.text.toString())
    }

    @Test
    fun emptyStateTextFollowsTheCardFilter() {
        val view = EmptyStateView(context, null)
        fun title() = view.findViewById<android.widget.TextView>(R.id.empty_state_title).text.toString()

        // The title follows the filter's kind: group ideas, new tasks seen by an author, and null
        // for the feed.
        view.setTypeByCards(GroupSpaceAction.GroupIdeas(1L, "Team", GroupModel.Tag.TEAM))
        assertEquals(context.getString(R.string.group_ideas_placeholder_title), title())
        view.setTypeByCards(DashboardTasks.NewTasks(role = CardModel.Role.AUTHOR))
        assertEquals(context.getString(R.string.dashboard_new_placeholder_title_author), title())
        view.setTypeByCards(null)
        assertEquals(context.getString(R.string.feed_placeholder_title), title())
    }

    // Runs in the native-graphics sandbox (with GroupSpaceScreenTest and AppStartTest).
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun epicStatusShowsSubtaskProgressExceptOnAcceptedTasks() {
        // A real activity is used so that the Compose view is attached to a window, where it
        // composes.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = EpicStatusView(activity, null)
        activity.setContentView(view)
        // Collects the text of a node and all its descendants, depth first, from the unmerged
        // tree.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        fun shown(): List<String> {
            // State set outside a composition reaches it through the global snapshot's apply
            // notifications: they are sent here (as Compose's test rules do), then the looper runs until
            // text shows, or 2 s pass.
            val end = System.currentTimeMillis() + 2_000
            while (true) {
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                // The Compose view's first child is its Compose root. Until composition creates
                // it, this is null and the result is empty.
                val root = view.binding.composeView.getChildAt(0) as ViewRootForTest?
                val shown = root?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
                if (shown.isNotEmpty() || System.currentTimeMillis() > end) return shown
                Thread.sleep(20)
            }
        }
        // Three subtasks, two of them completed, so the progress reads 2/3.
        val subtasks = listOf(SubtaskStatus.COMPLETED, SubtaskStatus.NEW, SubtaskStatus.COMPLETED).map {
            SubtaskWithRelations(SubtaskModel(status = it), null, null, emptyList(), null)
        }
        view.setSubtasks(subtasks, TaskStatus.ACCEPTED, CardType.TASK)
        // On an ACCEPTED task no text shows at all.
        assertEquals(emptyList<String>(), shown())
        view.setSubtasks(subtasks, TaskStatus.IN_PROGRESS, CardType.TASK)
        // Otherwise the view shows completed over total.
        assertEquals(listOf("2/3"), shown())
    }
}
