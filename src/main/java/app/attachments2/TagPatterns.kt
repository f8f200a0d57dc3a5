package app.attachments2

import java.util.regex.Pattern

/**
 * Hashtags: a # followed by letters, digits or underscores, not glued to a preceding word.
 */
object TagPatterns {
    private val TAG: Pattern = Pattern.compile("(?<![\\w#])#[\\p{L}\\d_]+")

    fun tagPattern(): Pattern = TAG
}
