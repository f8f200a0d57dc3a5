package app.attachments2

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The links a message's text makes tappable ("tags", recorded in LinkTextView's links): web addresses with their
 * http(s) scheme, as the message's links are kept (MessageLinkRepository), YouTube's among them, matched as
 * LinkTextView's tap reads a web link (Patterns.WEB_URL).
 */
object TagPatterns {
    private val LINK: Pattern = Pattern.compile("(?i)(?=https?://)" + Patterns.WEB_URL.pattern())

    fun tagPattern(): Pattern = LINK
}
