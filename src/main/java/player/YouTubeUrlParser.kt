/*
 * Pulls a YouTube video id out of a URL. A lookbehind accepts many path forms, plain or
 * percent-encoded, and the id runs until #, &, ? or a newline.
 */
package player

import java.util.regex.Pattern

val videoIdPattern: Pattern = Pattern.compile(
    "(?<=watch\\?v=|" +
            "watch\\/|" +
            "videos\\/|" +
            "embed\\/|" +
            "youtu.be\\/|" +
            "\\/v\\/|" +
            "\\/e\\/|" +
            "watch\\?v%3D|" +
            "watch\\?feature=player_embedded&v=|" +
            "%2Fvideos%2F|" +
            "embed%2F|" +
            "youtu.be%2F|" +
            "%2Fv%2F" +
            "|shorts\\/)" +
            "[^#\\&\\?\\n]*"
)


fun extractVideoId(url: String): String? {
    val url = url.replace("(", "").replace(")", "")
    val matcher = videoIdPattern.matcher(url)
    // Only the first match is used; a URL with no known prefix returns null.
    return if (matcher.find()) {
        matcher.group()
    } else null
}
