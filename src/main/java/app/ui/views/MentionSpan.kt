package app.ui.views

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * Link span for an @mention: its URL is the mention itself, drawn in the link colour without an
 * underline.
 */
class MentionSpan(mention: String) : URLSpan(mention) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
