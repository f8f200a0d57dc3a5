/*
 * Turns message text into clickable spans and routes taps on them to a LinkListener. When the text
 * contains "[", setText turns [text](url) pieces into linked previews; otherwise it spans
 * mentions, tags, email addresses and phone numbers. URLs from the markdown and web-link spans and
 * from tag matches are collected in links. A touch listener set up in init reports clicks and long
 * clicks, and the companion handlers classify each link by pattern and call the matching listener
 * method. They return false when no handler is set or no pattern matches.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.Patterns
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.attachments2.TagPatterns
import app.extensions.isCardLink
import app.extensions.parseCardId
import app.ui.views.MentionSpan
import app.adapters.ChatInteractionCallbacks as IMessageActionListener
import player.videoIdPattern
import java.util.regex.Pattern

open class LinkTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Matches @ followed by word characters or hyphens, and only where the @ does not follow a
     * word character (\B), so the @ inside "a@b" is not taken as a mention.
     */
    private val mentionPattern: Pattern? = Pattern.compile("\\B\\@([\\w\\-]+)", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)
    private val markdownLinkPattern: Pattern = Pattern.compile("\\[[a-zA-Zа-яА-Я0-9\\+\\.\\_\\%\\-\\+]{1,256}\\]\\([a-zA-Zа-яА-Я0-9\\+\\.\\_\\%\\-\\+]{1,256}\\)")
    /**
     * Receives classified clicks; while it is null, every click is reported as unhandled (false).
     */
    var linkHandler: LinkListener? = null
    /**
     * Holds the URLs spanned by the latest setText call; it is cleared at the start of each call
     * and filled by the web-link and tag span callbacks.
     */
    val links = mutableListOf<String>()
    init {
        initLinkHandling()
    }
    private fun initLinkHandling() {
        // Clicks come back through the companion handlers together with this view, so
        // classification reads this view's linkHandler.
        val touchListener = LinkTouchListener.getInstance()
        setOnTouchListener(touchListener)
        touchListener
            .setOnLinkClick { view, link -> onLinkClick(this, view, link) }
            .setOnLinkLongClick { view, link -> onLinkLongClick(this, view, link) }
    }

    /**
     * Spans the whole preview, from 0 to text.length, once for each pattern match found in url
     * rather than in text, so a match only confirms that url is a web address; each match calls
     * createSpanCallback again.
     */
    private fun appendUrlSpans(
        builder: SpannableStringBuilder,
        text: String,
        url: String,
        pattern: Pattern,
        createSpanCallback: (url: String) -> Any,
        minLength: Int = 0
    ): SpannableStringBuilder {
        val matcher = pattern.matcher(url)
        while (matcher.find()) {
            val start = 0
            val end = text.length
            // Because start is 0, a preview shorter than minLength stops here without a span; the
            // default of 0 never stops.
            if (end - start < minLength) return builder

            builder.setSpan(
                createSpanCallback.invoke(url),
                start,
                end,
                0
            )
        }
        return builder
    }

    /**
     * Spans each match of pattern at its own offsets in text and passes the matched substring to
     * createSpanCallback; builder must hold text from offset 0 for the offsets to line up.
     */
    private fun appendPatternSpans(
        builder: SpannableStringBuilder,
        text: String,
        pattern: Pattern,
        createSpanCallback: (url: String) -> Any,
        minLength: Int = 0
    ): SpannableStringBuilder {
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // A match shorter than minLength ends the scan, so later matches in the same text get
            // no span; the phone pass uses 6.
            if (end - start < minLength) return builder
            val purl = text.subSequence(start, end)

            builder.setSpan(
                createSpanCallback(purl.toString()),
                start,
                end,
                0
            )
        }
        return builder
    }

    /**
     * Handles one piece of text: exactly one "](" splits it into a preview and a url; any other
     * count appends the whole piece and spans every web address in it.
     */
    private fun buildLinkedText(newText: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        // links formatted as [text](url)
        val splits = newText.split("](")
        if (splits.size == 2) {
            // Removes every "[" from the preview and every ")" from the url; for example "docs](U"
            // gives the preview docs and the url U.
            val preview = splits[0].replace("[", "")
            val url = splits[1].replace(")", "")
            spannable.append(preview)
            appendUrlSpans(
                builder = spannable,
                text = preview,
                url = url,
                pattern = Patterns.WEB_URL,
                createSpanCallback = {
                    links += url
                    URLSpan(url)
                })
        } else {
            spannable.append(newText)
            appendPatternSpans(
                builder = spannable,
                text = newText,
                pattern = Patterns.WEB_URL,
                createSpanCallback = {
                    links += it
                    URLSpan(it)
                })
        }
        return spannable
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // setText can run from the super constructor, before the pattern is initialized
        mentionPattern?.let {
            // Cleared before any spans are built, so links holds only this text's URLs.
            links.clear()
            val newText = text?.toString().orEmpty()

            // Text containing any "[" takes the markdown path, where only [text](url) pieces get
            // spans and mentions, tags, emails and phones stay plain.
            val splits = newText.split("[")
            if (splits.size > 1) {
                val spannable = SpannableStringBuilder()
                splits.forEachIndexed { index, item ->
                    var builtItem: CharSequence = if (index > 0) "[$item" else item
                    // For "see [docs](U) now", the second piece is "docs](U) now": the part before
                    // ")" becomes a linked "docs" and " now" is appended, so the result is "see
                    // docs now".
                    if (item.contains("](")) {
                        builtItem = buildLinkedText(item.substringBefore(")"))
                            .append(item.substringAfter(")", ""))
                    }
                    spannable.append(builtItem)
                }


                super.setText(spannable, type)
            } else {
                // Without "[", each pass below adds its own spans to the same builder at offsets
                // in newText.
                val spannable = SpannableStringBuilder(newText)
                appendPatternSpans(
                    builder = spannable,
                    text = newText,
                    pattern = it,
                    createSpanCallback = ::MentionSpan
                )
                appendPatternSpans(
                    builder = spannable,
                    text = newText, pattern = TagPatterns.tagPattern(), createSpanCallback = {
                        links += it
                        URLSpan(it)
                    }
                )
                appendPatternSpans(
                    builder = spannable,
                    text = newText, pattern = Patterns.EMAIL_ADDRESS, createSpanCallback = { URLSpan(it) }
                )
                appendPatternSpans(
                    builder = spannable,
                    text = newText, pattern = Patterns.PHONE, minLength = 6, createSpanCallback = { URLSpan(it) }
                )

                super.setText(spannable, type)
            }
        } ?: run {
            // Runs only while mentionPattern is still null during construction, so the text is set
            // without spans.
            super.setText(text, type)
        }
    }

    /**
     * Each method returns whether the click was handled; there is no long-click variant for tags.
     */
    interface LinkListener {
        fun onTagClick(link: String): Boolean
        fun onMentionClick(link: String): Boolean
        fun onWebLinkClick(link: String): Boolean
        fun onEmailClick(link: String): Boolean
        fun onPhoneClick(link: String): Boolean

        fun onMentionLongClick(link: String): Boolean
        fun onWebLinkLongClick(link: String): Boolean
        fun onEmailLongClick(link: String): Boolean
        fun onPhoneLongClick(link: String): Boolean
    }

    companion object {
        /**
         * The checks run in this order and the first match wins, so a link that matches the
         * mention pattern never reaches the email or web checks.
         */
        private fun onLinkClick(linkText: LinkTextView, view: TextView, link: String): Boolean {
            return linkText.linkHandler?.let { listener ->
                when {
                    linkText.mentionPattern?.matcher(link)?.matches() == true -> {
                        listener.onMentionClick(link)
                    }
                    link.isCardLink -> {
                        (listener as IMessageActionListener).onReplyTo(link.parseCardId() ?: 0, link.parseCardId() ?: 0)
                        true
                    }
                    // A link that contains a video-id match anywhere goes to onTagClick, before
                    // the email, web and phone checks are tried.
                    videoIdPattern.matcher(link).find() -> {
                        listener.onTagClick(link)
                    }
                    Patterns.EMAIL_ADDRESS.matcher(link).matches() -> {
                        listener.onEmailClick(link)
                    }
                    Patterns.WEB_URL.matcher(link).matches() -> {
                        listener.onWebLinkClick(link)
                    }
                    Patterns.PHONE.matcher(link).matches() -> {
                        listener.onPhoneClick(link)
                    }
                    else -> {
                        false
                    }
                }
            } ?: false
        }

        /**
         * Uses the same order as onLinkClick but without the card-link and video checks, so those
         * links are classified only by the email, web and phone patterns.
         */
        private fun onLinkLongClick(linkText: LinkTextView, view: TextView, link: String): Boolean {
            return linkText.linkHandler?.let { listener ->
                when {
                    linkText.mentionPattern?.matcher(link)?.matches() == true -> {
                        listener.onMentionLongClick(link)
                    }
                    Patterns.EMAIL_ADDRESS.matcher(link).matches() -> {
                        listener.onEmailLongClick(link)
                    }
                    Patterns.WEB_URL.matcher(link).matches() -> {
                        listener.onWebLinkLongClick(link)
                    }
                    Patterns.PHONE.matcher(link).matches() -> {
                        listener.onPhoneLongClick(link)
                    }
                    else -> {
                        false
                    }
                }
            } ?: false
        }
    }
}
