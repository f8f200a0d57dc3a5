// Stand-in for WordPress Aztec's org.wordpress.aztec.EnhancedMovementMethod (library not served
// here): the editor's movement method. A tap that lifts over a link hands the link's url to the
// listener held in linkTappedListener; any other touch moves the cursor as the arrow-key method does.
package org.wordpress.aztec

import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

object EnhancedMovementMethod : ArrowKeyMovementMethod() {

    /** One listener for the whole process; a screen sets it and clears it when its view goes. */
    @JvmStatic
    var linkTappedListener: AztecText.OnLinkTappedListener? = null

    override fun onTouchEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
        val listener = linkTappedListener
        if (event.action == MotionEvent.ACTION_UP && listener != null) {
            val offset = widget.getOffsetForPosition(event.x, event.y)
            val link = text.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null) {
                listener.onLinkTapped(widget, link.url)
                return true
            }
        }
        return super.onTouchEvent(widget, text, event)
    }
}
