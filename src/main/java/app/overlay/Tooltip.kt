/*
 * Builder gathers the anchor, text, colours, gravity and content layout, and build hands them to a
 * Tooltip. show inflates the content, fills its text view and wraps it, with the optional arrow,
 * in a LinearLayout. It then measures that container and opens it in a PopupWindow offset from the
 * anchor. dismiss closes the window and drops it, and show does nothing until an anchor is set.
 */
package app.overlay

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A small bubble with a text, shown in a popup beside its anchor view (below it for
 * Gravity.BOTTOM, above for Gravity.TOP, to the left for START/LEFT and to the right for
 * END/RIGHT), optionally with an arrow pointing at the anchor.
 */
class Tooltip private constructor(private val builder: Builder) {

    /**
     * show sets this and dismiss clears it, so isShowing is false before the first show and after
     * a dismiss.
     */
    private var popup: PopupWindow? = null

    val isShowing: Boolean get() = popup?.isShowing == true

    fun show() {
        val anchor = builder.anchorView ?: return
        val context = builder.context
        val content = LayoutInflater.from(context).inflate(builder.layoutRes, null, false)
        // When the layout has no view with textViewId, the text and its colour are skipped, but
        // the background is still applied.
        content.findViewById<TextView>(builder.textViewId)?.apply {
            text = builder.text
            setTextColor(builder.textColor)
        }
        content.setBackgroundColor(builder.backgroundColor)

        // TOP and BOTTOM stack the arrow over or under the content; every other gravity puts it
        // beside the content.
        val vertical = builder.gravity == Gravity.TOP || builder.gravity == Gravity.BOTTOM
        val container = LinearLayout(context).apply {
            orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        // The arrow sits on the side that faces the anchor.
        val arrowFirst = builder.gravity == Gravity.BOTTOM || isRight(builder.gravity)
        if (builder.showArrow && arrowFirst) container.addView(arrow(context))
        container.addView(content)
        if (builder.showArrow && !arrowFirst) container.addView(arrow(context))

        // The listener runs before the optional dismiss, so it still gets a showing tooltip.
        container.setOnClickListener {
            builder.clickListener?.invoke(this)
            if (builder.dismissOnClick) dismiss()
        }

        // The container is measured first because the offsets below need the popup's own size.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = container.measuredWidth
        val height = container.measuredHeight
        val window = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isOutsideTouchable = builder.autoDismiss
        popup = window

        // The offsets move the popup from under the anchor's bottom-left corner. For a 100×40
        // anchor and a 60×30 popup, TOP gives (20, -70), which is centred above. END/RIGHT gives
        // (100, -35), which is beside the anchor and vertically centred. BOTTOM gives (20, 0). Any
        // other gravity, START and LEFT included, gives (-60, -35).
        when {
            builder.gravity == Gravity.TOP ->
                window.showAsDropDown(anchor, (anchor.width - width) / 2, -(anchor.height + height))
            isRight(builder.gravity) ->
                window.showAsDropDown(anchor, anchor.width, -(anchor.height + height) / 2)
            builder.gravity == Gravity.BOTTOM ->
                window.showAsDropDown(anchor, (anchor.width - width) / 2, 0)
            else ->
                window.showAsDropDown(anchor, -width, -(anchor.height + height) / 2)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    private fun isRight(gravity: Int) = gravity == Gravity.END || gravity == Gravity.RIGHT

    private fun arrow(context: Context): ImageView {
        // TriangleDrawable directions: 0 left, 1 up, 2 right, 3 down.
        val direction = when {
            // A tooltip below its anchor points up, one above points down, and one to the right
            // points left.
            builder.gravity == Gravity.BOTTOM -> 1
            builder.gravity == Gravity.TOP -> 3
            isRight(builder.gravity) -> 0
            else -> 2
        }
        // The arrow is a square of 8dp in pixels, for example 16px at density 2.0.
        val size = (ARROW_DP * context.resources.displayMetrics.density).toInt()
        return ImageView(context).apply {
            setImageDrawable(TriangleDrawable(builder.arrowColor, direction))
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
    }

    /**
     * The defaults are: below the anchor, black background and arrow, white text, arrow shown, and
     * no dismissal on click or outside touch.
     */
    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var text: CharSequence = ""
        internal var gravity: Int = Gravity.BOTTOM
        internal var backgroundColor: Int = Color.BLACK
        internal var showArrow: Boolean = true
        internal var arrowColor: Int = Color.BLACK
        internal var textColor: Int = Color.WHITE
        /**
         * This stays 0 until customView supplies the layout that show inflates, together with its
         * text view id.
         */
        internal var layoutRes: Int = 0
        internal var textViewId: Int = 0
        internal var dismissOnClick: Boolean = false
        internal var clickListener: ((Tooltip) -> Unit)? = null
        internal var autoDismiss: Boolean = false

        fun anchorView(view: View) = apply { anchorView = view }
        fun text(text: CharSequence) = apply { this.text = text }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun showArrow(show: Boolean) = apply { showArrow = show }
        fun arrowColor(color: Int) = apply { arrowColor = color }
        fun textColor(color: Int) = apply { textColor = color }
        fun customView(layoutRes: Int, textViewId: Int) = apply {
            this.layoutRes = layoutRes
            this.textViewId = textViewId
        }
        fun dismissOnClick(dismiss: Boolean) = apply { dismissOnClick = dismiss }
        fun onClick(listener: (Tooltip) -> Unit) = apply { clickListener = listener }
        /** Dismisses the tooltip on a touch outside it. */
        fun autoDismiss(dismiss: Boolean) = apply { autoDismiss = dismiss }
        fun build() = Tooltip(this)
    }

    private companion object {
        const val ARROW_DP = 8
    }
}
