/*
 * Robolectric tests of a ListDelegationAdapter built from four quiz delegates. Rows are created
 * and bound directly through the adapter into a themed FrameLayout, with no RecyclerView, and
 * clicks are counted through the two lambdas passed to the delegates. The tests check that the
 * four item kinds get distinct view types and their own texts, and that clicks toggle checkables,
 * select fields and run the button action.
 */
package adapterdelegates

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.quiz.items.CheckableItem
import app.quiz.items.FieldItem
import app.quiz.items.PrimaryButtonItem
import app.quiz.items.SwitchItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import net.obvolia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The quiz row delegates: each item kind gets its own view type and shows its own text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizDelegatesTest {

    /**
     * Rows are inflated into this parent, so they take its Material Components light theme.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    )
    /**
     * Counters bumped by the delegates' click lambdas; each test reads them after its clicks.
     */
    private var buttonClicks = 0
    private var fieldSubmits = 0
    /**
     * The delegates fix the view types; the tests check only that the types differ, not their
     * values.
     */
    private val adapter = ListDelegationAdapter<List<Any>>(
        createButtonDelegate { buttonClicks++ },
        createCheckableDelegate(),
        checkableDelegate { fieldSubmits++ },
        placeholderDelegate()
    )

    /**
     * Builds a row as RecyclerView would: it takes the view type from the item, then creates and
     * binds at that position. The holder is never recycled, so each call gives a fresh view.
     */
    private fun row(position: Int): RecyclerView.ViewHolder {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }

    /** Rows debounce clicks for a second, so each click comes after a pause. */
    private fun click(view: View) {
        // The main looper's clock moves two seconds first, which is past the one-second window, so
        // no click is dropped as a repeat of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun mixedItemsGetTheirViewTypeAndText() {
        // One item of each kind, in a fixed order that the row positions below rely on.
        adapter.items = listOf(PrimaryButtonItem(text = "Next"), CheckableItem("a", "Option A"), FieldItem("f", text = "Other"), SwitchItem(true))

        // Four items, one per kind, must give four different view types.
        assertEquals(4, (0..3).map { adapter.getItemViewType(it) }.toSet().size)
        assertEquals("Next", (row(0).itemView as TextView).text.toString())
        assertEquals("Option A", row(1).itemView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Other", row(2).itemView.findViewById<TextView>(R.id.title).text.toString())
        // The switch row has no title view: findViewById gives null and the expression yields 0,
        // while a found view would yield 1.
        assertEquals(0, row(3).itemView.findViewById<View?>(R.id.title)?.let { 1 } ?: 0)
    }

    @Test
    fun clicksToggleCheckablesSelectFieldsAndRunTheButtonAction() {
        val checkable = CheckableItem("a", "Option A")
        val field = FieldItem("f", text = "Other")
        adapter.items = listOf(PrimaryButtonItem(text = "Next"), checkable, field)

        // A button row click runs the button lambda exactly once.
        click(row(0).itemView)
        assertEquals(1, buttonClicks)

        val checkableRow = row(1).itemView
        // The first click selects the checkable and swaps its marks on this same view; the second
        // click, after another pause, clears selected again.
        click(checkableRow)
        assertTrue(checkable.selected)
        assertEquals(View.VISIBLE, checkableRow.findViewById<View>(R.id.checked).visibility)
        assertEquals(View.GONE, checkableRow.findViewById<View>(R.id.unchecked).visibility)
        click(checkableRow)
        assertEquals(false, checkable.selected)

        // A field row click both marks the item selected and calls the submit lambda once.
        click(row(2).itemView)
        assertTrue(field.selected)
        assertEquals(1, fieldSubmits)
    }

    @Test
    fun aTappedFieldRowShowsItsCheckedMarkInPlaceOfTheEmptyOne() {
        adapter.items = listOf(FieldItem("f", text = "Other"))
        val fieldRow = row(0).itemView
        // A fresh field row shows the empty mark before any tap.
        assertEquals(View.VISIBLE, fieldRow.findViewById<View>(R.id.unchecked).visibility)

        click(fieldRow)
        // The tap updates the same view without a rebind: the checked mark appears and the empty
        // one is gone.
        assertEquals(View.VISIBLE, fieldRow.findViewById<View>(R.id.checked).visibility)
        assertEquals(View.GONE, fieldRow.findViewById<View>(R.id.unchecked).visibility)
    }
}
