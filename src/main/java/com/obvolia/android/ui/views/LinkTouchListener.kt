package com.obvolia.android.ui.views

import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * Touch listener for a TextView that finds the URLSpan under a tap and hands its URL to the click
 * callback, or to the long-click callback when the finger stays down past the long-press timeout.
 * Touches outside any link go to the view as usual.
 */
class LinkTouchListener private constructor() : View.OnTouchListener {

    private var onLinkClick: ((TextView, String) -> Boolean)? = null
    private var onLinkLongClick: ((TextView, String) -> Boolean)? = null
    private val handler = Handler(Looper.getMainLooper())
    private var pressedSpan: URLSpan? = null
    private var longPressed = false

    fun setOnLinkClick(listener: (TextView, String) -> Boolean) = apply { onLinkClick = listener }

    fun setOnLinkLongClick(listener: (TextView, String) -> Boolean) = apply { onLinkLongClick = listener }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val textView = view as? TextView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val span = spanAt(textView, event) ?: return false
                pressedSpan = span
                longPressed = false
                handler.postDelayed({
                    longPressed = true
                    onLinkLongClick?.invoke(textView, span.url)
                }, ViewConfiguration.getLongPressTimeout().toLong())
                return true
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan ?: return false
                handler.removeCallbacksAndMessages(null)
                pressedSpan = null
                if (!longPressed && spanAt(textView, event) === span) {
                    onLinkClick?.invoke(textView, span.url)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacksAndMessages(null)
                val handled = pressedSpan != null
                pressedSpan = null
                return handled
            }
        }
        return pressedSpan != null
    }

    private fun spanAt(textView: TextView, event: MotionEvent): URLSpan? {
        val text = textView.text as? Spanned ?: return null
        val layout = textView.layout ?: return null
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return text.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
    }

    companion object {
        /** Each view gets a listener of its own, since each sets its own callbacks. */
        fun getInstance() = LinkTouchListener()
    }
}
