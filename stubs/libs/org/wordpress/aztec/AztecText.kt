// Stand-in for WordPress Aztec's org.wordpress.aztec.AztecText (library not served here):
// the rich text editor view; reports taps on links and images to its listeners.
package org.wordpress.aztec

import android.content.Context
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import org.wordpress.aztec.toolbar.IAztecToolbar

open class AztecText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnImageTappedListener {
        fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int)
    }

    interface OnLinkTappedListener {
        fun onLinkTapped(widget: View, url: String)
    }

    val plugins: MutableList<Any> = ArrayList()
    var imageGetter: Html.ImageGetter? = null
    var isLinkTapEnabled: Boolean = false
    var toolbar: IAztecToolbar? = null
        private set

    private var onImageTappedListener: OnImageTappedListener? = null
    private var onLinkTappedListener: OnLinkTappedListener? = null

    fun setOnImageTappedListener(listener: OnImageTappedListener) {
        onImageTappedListener = listener
    }

    fun setOnLinkTappedListener(listener: OnLinkTappedListener) {
        onLinkTappedListener = listener
    }

    /** The edited text as HTML: paragraphs, character styles and links. */
    fun toHtml(): String =
        android.text.Html.toHtml(text ?: android.text.SpannableString(""), android.text.Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)

    fun setToolbar(toolbar: IAztecToolbar) {
        this.toolbar = toolbar
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val text = text as? Spanned
            val offset = getOffsetForPosition(event.x, event.y)
            if (text != null && offset >= 0) {
                val link = text.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null && isLinkTapEnabled && onLinkTappedListener != null) {
                    onLinkTappedListener?.onLinkTapped(this, link.url)
                    return true
                }
                val image = text.getSpans(offset, offset, ImageSpan::class.java).firstOrNull()
                if (image != null && onImageTappedListener != null) {
                    val attributes = AztecAttributes()
                    image.source?.let { attributes.setValue("src", it) }
                    val drawable = image.drawable
                    onImageTappedListener?.onImageTapped(attributes, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
