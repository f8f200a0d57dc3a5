// Stand-in for WordPress Aztec's org.wordpress.aztec.AztecText (library not served here):
// the rich text editor view. It reads and writes its content as the HTML the app stores
// (paragraphs, h1 headings, b/i/u/s, links and img elements with their src and id), toggles a
// heading on the current paragraph, inserts and removes media, and reports taps on links and
// images to its listeners.
package org.wordpress.aztec

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.wordpress.aztec.toolbar.IAztecToolbar
import org.xml.sax.Attributes

open class AztecText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnImageTappedListener {
        fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int)
    }

    interface OnLinkTappedListener {
        fun onLinkTapped(widget: View, url: String)
    }

    /** Chooses the media that removeMedia takes out. */
    interface AttributePredicate {
        fun matches(attrs: Attributes): Boolean
    }

    /** A media element of the content: one object character drawn as its drawable. */
    class AztecMediaSpan(drawable: Drawable, val attributes: AztecAttributes) :
        ImageSpan(drawable, attributes.getValue("src") ?: "")

    /** A first-level heading over one paragraph: larger, bold text. */
    class AztecHeadingSpan : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) = apply(paint)

        override fun updateMeasureState(paint: TextPaint) = apply(paint)

        private fun apply(paint: TextPaint) {
            paint.textSize = paint.textSize * 1.5f
            paint.isFakeBoldText = true
        }
    }

    /**
     * Plugins added to this list are never called by this stub, unlike Aztec, which has its
     * plugins take part in turning content to and from HTML.
     */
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

    fun setToolbar(toolbar: IAztecToolbar) {
        this.toolbar = toolbar
    }

    /** Toggles the heading on the paragraphs of the selection; the other formats are the caller's. */
    fun toggleFormatting(textFormat: ITextFormat) {
        // This stub ignores every format except FORMAT_HEADING_1, so a call with any other format
        // changes nothing. Aztec's toggleFormatting also applies inline styles such as bold or
        // italic to the selection.
        if (textFormat != AztecTextFormat.FORMAT_HEADING_1) return
        val editable = text ?: return
        val content = editable.toString()
        val from = selectionStart.coerceAtLeast(0)
        val to = selectionEnd.coerceAtLeast(from)
        val start = content.lastIndexOf('\n', (from - 1).coerceAtLeast(0)).let { if (it < 0 || from == 0) 0 else it + 1 }
        val end = content.indexOf('\n', to).let { if (it < 0) content.length else it }
        val headings = editable.getSpans(start, end, AztecHeadingSpan::class.java)
        if (headings.isNotEmpty()) {
            headings.forEach { editable.removeSpan(it) }
        } else {
            editable.setSpan(AztecHeadingSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /** Inserts a media element at the cursor, on a line of its own. */
    fun insertImage(drawable: Drawable?, attributes: Attributes) {
        val editable = text ?: return
        val position = selectionEnd.coerceIn(0, editable.length)
        val before = if (position > 0 && editable[position - 1] != '\n') "\n" else ""
        val after = if (position < editable.length && editable[position] != '\n') "\n" else ""
        editable.insert(position, before + OBJECT + after)
        val at = position + before.length
        editable.setSpan(AztecMediaSpan(withBounds(drawable), AztecAttributes(attributes)), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection((at + 1 + after.length).coerceAtMost(editable.length))
    }

    /** Removes every media element whose attributes the predicate matches. */
    fun removeMedia(attributePredicate: AttributePredicate) {
        val editable = text ?: return
        editable.getSpans(0, editable.length, AztecMediaSpan::class.java)
            .filter { attributePredicate.matches(it.attributes) }
            .sortedByDescending { editable.getSpanStart(it) }
            .forEach { span ->
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                editable.removeSpan(span)
                if (start >= 0 && end > start) editable.delete(start, end)
            }
    }

    /** Replaces the content with the given HTML; images load through the image getter. */
    fun fromHtml(source: String) {
        val builder = SpannableStringBuilder()
        val body = Jsoup.parseBodyFragment(source).body()
        body.childNodes().forEach { appendNode(builder, it) }
        while (builder.isNotEmpty() && builder[builder.length - 1] == '\n') builder.delete(builder.length - 1, builder.length)
        setText(builder)
        val editable = text ?: return
        editable.getSpans(0, editable.length, AztecMediaSpan::class.java).forEach { span -> loadMedia(span) }
    }

    /** The content as HTML: one p or h1 per line, inline styles, links and img elements. */
    fun toHtml(): String {
        val editable = text ?: return ""
        val content = editable.toString()
        val out = StringBuilder()
        var lineStart = 0
        while (lineStart <= content.length) {
            val lineEnd = content.indexOf('\n', lineStart).let { if (it < 0) content.length else it }
            val inline = inlineHtml(editable, lineStart, lineEnd)
            val heading = lineEnd > lineStart && editable.getSpans(lineStart, lineEnd, AztecHeadingSpan::class.java).isNotEmpty()
            when {
                heading -> out.append("<h1>").append(inline).append("</h1>")
                inline.isNotEmpty() -> out.append("<p>").append(inline).append("</p>")
                lineEnd < content.length -> out.append("<p></p>")
            }
            lineStart = lineEnd + 1
        }
        return out.toString()
    }

    private fun inlineHtml(editable: Editable, start: Int, end: Int): String {
        val out = StringBuilder()
        var position = start
        while (position < end) {
            val next = editable.nextSpanTransition(position, end, Any::class.java)
            val media = editable.getSpans(position, next, AztecMediaSpan::class.java).firstOrNull()
            if (media != null) {
                out.append("<img")
                for (index in 0 until media.attributes.length) {
                    out.append(' ').append(media.attributes.getQName(index)).append("=\"")
                        .append(TextUtils.htmlEncode(media.attributes.getValue(index))).append('"')
                }
                out.append(" />")
            } else {
                var run = TextUtils.htmlEncode(editable.subSequence(position, next).toString().replace(OBJECT, ""))
                editable.getSpans(position, next, StyleSpan::class.java).forEach {
                    if (it.style and android.graphics.Typeface.BOLD != 0) run = "<b>$run</b>"
                    if (it.style and android.graphics.Typeface.ITALIC != 0) run = "<i>$run</i>"
                }
                if (editable.getSpans(position, next, UnderlineSpan::class.java).isNotEmpty()) run = "<u>$run</u>"
                if (editable.getSpans(position, next, StrikethroughSpan::class.java).isNotEmpty()) run = "<s>$run</s>"
                editable.getSpans(position, next, URLSpan::class.java).firstOrNull()?.let {
                    run = "<a href=\"${TextUtils.htmlEncode(it.url)}\">$run</a>"
                }
                out.append(run)
            }
            position = next
        }
        return out.toString()
    }

    private fun appendNode(builder: SpannableStringBuilder, node: Node) {
        when (node) {
            is TextNode -> builder.append(node.text())
            is Element -> {
                val start = builder.length
                when (node.tagName()) {
                    "br" -> builder.append('\n')
                    "img" -> {
                        val attributes = AztecAttributes()
                        node.attributes().forEach { attributes.setValue(it.key, it.value) }
                        val at = builder.length
                        builder.append(OBJECT)
                        builder.setSpan(AztecMediaSpan(withBounds(null), attributes), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    else -> node.childNodes().forEach { appendNode(builder, it) }
                }
                val end = builder.length
                // In this stub, only b/strong, i/em, u, s/strike, a and h1 give the text a span.
                // Other elements, such as lists, quotes or h2 to h6 headings, keep only their text
                // and the line break added for block elements, unlike Aztec, which renders those
                // elements too.
                val span: Any? = when (node.tagName()) {
                    "b", "strong" -> StyleSpan(android.graphics.Typeface.BOLD)
                    "i", "em" -> StyleSpan(android.graphics.Typeface.ITALIC)
                    "u" -> UnderlineSpan()
                    "s", "strike" -> StrikethroughSpan()
                    "a" -> URLSpan(node.attr("href"))
                    "h1" -> AztecHeadingSpan()
                    else -> null
                }
                if (span != null && end > start) builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (node.isBlock && node.tagName() != "body" && (builder.isEmpty() || builder[builder.length - 1] != '\n')) {
                    builder.append('\n')
                }
            }
        }
    }

    private fun loadMedia(span: AztecMediaSpan) {
        val source = span.attributes.getValue("src") ?: return
        imageGetter?.loadImage(source, { drawable ->
            val editable = text
            val start = editable?.getSpanStart(span) ?: -1
            if (drawable != null && editable != null && start >= 0) {
                val end = editable.getSpanEnd(span)
                editable.removeSpan(span)
                editable.setSpan(AztecMediaSpan(withBounds(drawable), span.attributes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }, width)
    }

    private fun withBounds(drawable: Drawable?): Drawable {
        val image = drawable ?: ColorDrawable(Color.LTGRAY).apply { setBounds(0, 0, 96, 96) }
        if (image.bounds.isEmpty) {
            image.setBounds(0, 0, image.intrinsicWidth.coerceAtLeast(1), image.intrinsicHeight.coerceAtLeast(1))
        }
        return image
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
                    val attributes = (image as? AztecMediaSpan)?.attributes ?: AztecAttributes()
                    if (attributes.getValue("src") == null) image.source?.let { attributes.setValue("src", it) }
                    val drawable = image.drawable
                    onImageTappedListener?.onImageTapped(attributes, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val OBJECT = "\uFFFC"
    }
}
