/*
 * Helpers that show dialogs and tooltips, read editor text, animate, tint and size views, and
 * debounce clicks. showToolTip defers to createToolTip, whose click handler calls onToolTipClick,
 * and every tooltip call shares the file-level toolTip. Color helpers resolve a resource against a
 * context before applying it.
 */
package app.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.overlay.Tooltip
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.formatting.mappers.HtmlTextMapper
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import net.obvolia.android.R
import org.wordpress.aztec.AztecText

/**
 * Does nothing when fm is null, so no dialog is shown and nothing is thrown.
 */
fun DialogFragment.showDialog(fm: FragmentManager?, tag: String?) {
    fm?.let { show(it, tag) }
}

// The card screens call it with the dialog as the first argument.
@JvmName("showDialogOf")
fun showDialog(dialog: DialogFragment, fm: FragmentManager?, tag: String?) = dialog.showDialog(fm, tag)

fun View.showToolTip(
    context: Context,
    text: Int,
    clickListener: () -> (Unit),
    gravity: Int = 80,
    anchorView: View? = null
) {
    // post queues the build on the view's message queue, so it runs after the current call
    // returns.
    post { createToolTip(this, context, text, gravity, clickListener) }
}

// The subtask screen names the anchor, the hint and the tap callback so.
fun showToolTip(view: View, context: Context, textId: Int, onDetached: () -> Unit) =
    view.showToolTip(context, textId, onDetached)

// The card screen names them so, with its own gravity.
fun showToolTip(view: View, context: Context, textResId: Int, onDismiss: () -> Unit, gravity: Int = 80) =
    view.showToolTip(context, textResId, onDismiss, gravity)

private fun createToolTip(
    view: View,
    context: Context,
    text: Int,
    gravity: Int,
    clickListener: () -> (Unit)
) {
    // Dismissing the previous tooltip first keeps at most one on screen, even across different
    // anchor views.
    toolTip?.dismiss()

    toolTip = Tooltip.Builder(view.context)
        .anchorView(view)
        .text(context.getString(text))
        .gravity(gravity)
        .backgroundColor(ContextCompat.getColor(context, R.color.appBlue))
        .showArrow(false)
        .arrowColor(ContextCompat.getColor(context, R.color.appBlue))
        .textColor(ContextCompat.getColor(context, R.color.white))
        .customView(R.layout.view_tooltip, R.id.title)
        .dismissOnClick(true)
        .onClick { tooltip ->
            onToolTipClick(clickListener, tooltip)
        }
        .autoDismiss(true) // Set auto dismiss
        .build()

    toolTip?.show()
}

/**
 * Holds the last built tooltip; only createToolTip assigns it, and nothing here clears it.
 */
private var toolTip: Tooltip? = null

/**
 * Only the callback runs here; closing on tap comes from dismissOnClick in the builder.
 */
private fun onToolTipClick(clickListener: () -> Unit, tooltip: Tooltip) {
    clickListener.invoke()
}

val EditText.editTextValue get() = text.toString()

// The card screens read it as a function.
@JvmName("editTextValueOf")
fun EditText.getEditTextValue(): String = editTextValue

fun TextView.setTextColorRes(colorRes: Int){
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Each read converts the editor's HTML to parsed form and then to JSON, so the whole conversion
 * reruns every time.
 */
val AztecText.contentJson: String
    get() = HtmlTextMapper.toJson(
        HtmlTextMapper.parseHtml(toHtml())
    )

/**
 * Shows the view and fades it toward full opacity over 1500 ms, then sets alpha to 0.5 and hides
 * it, so a later call starts from 0.5.
 */
fun View.animateAppearDisappear() {
    this.animate()
        .alpha(1f)
        .withStartAction {
            visibility = View.VISIBLE
        }
        .withEndAction {
            alpha = 0.5f
            visibility = View.GONE
        }
        .setDuration(1500)
        .start()
}
fun View.rotateChevron(expanded: Boolean) {
    // Rotation is absolute: collapsing turns forward from 180 to 360 degrees, and expanding again
    // turns back from 360 to 180.
    animate().rotation(if (expanded) 180f else 360f).start()
}

fun View.scaleTo(scale: Float, duration: Long = 300) {
    animate()
        .scaleX(scale)
        .scaleY(scale)
        .setDuration(duration)
        .start()
}

/**
 * VISIBLE is set before fading in so the fade can be seen, and GONE is set only after the fade-out
 * ends.
 */
fun View.animateVisibility(visible: Boolean) {
    animate()
        .alpha(if (visible) 1f else 0f)
        .withStartAction { if (visible) visibility = View.VISIBLE }
        .withEndAction {
            if (!visible) visibility = View.GONE
        }
        .setDuration(200)
        .start()
}

/**
 * Falls back to 0 when the fragment has no context.
 */
fun Fragment.getFragmentColor(colorRes: Int) = context?.let { ContextCompat.getColor(it, colorRes) } ?: 0

fun ViewGroup.inflateView(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

// onClick runs on each click event, action on each debounced click
fun View.setOnDebouncedClick(onClick: (() -> (Unit))?, action: () -> Unit) {
    // debounce passes a click only after 500 ms with no further click, so three quick taps run
    // onClick three times but action once, 500 ms after the last tap, on the main thread.
    clicks()
        .doOnEach { onClick?.invoke() }
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError = timber.log.Timber.Forest::e, onNext = { action() })
}

fun View.setBackgroundTint(colorRes: Int) {
    val wrappedDrawable = DrawableCompat.wrap(background)
    // mutate gives this drawable its own state, so the tint does not reach other views that share
    // the background.
    DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(context, colorRes))
}

fun TextView.setCompoundDrawablesTint(colorRes: Int) {
    // The four slots keep their order and null slots stay null; each drawable is mutated before
    // tinting so shared copies keep their color.
    val drawables = compoundDrawables
        .map {
            it?.mutate()?.apply {
                setTint(ContextCompat.getColor(context, colorRes))
            }
        }
    setCompoundDrawablesWithIntrinsicBounds(
        drawables[0],
        drawables[1],
        drawables[2],
        drawables[3]
    )
}

fun ImageView.setImageTint(colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    setColorFilter(color)
}


fun View.setHeight(height: Int) {
    layoutParams.height = height
}

fun View.setWidth(width: Int) {
    layoutParams.width = width
}
