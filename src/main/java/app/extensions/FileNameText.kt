package app.extensions

/**
 * Keeps only the characters that are safe in a file name (letters, digits, '.', '_' and '-'), so a
 * URL such as "https://host/a b.mp3" gives "httpshosta.mp3" and keeps its extension at the end.
 */
fun cleanText(text: String): String = text.replace(Regex("[^A-Za-z0-9._-]"), "")

/**
 * The part after the last [marker], or the whole string when it holds no marker: a cached file
 * "/cache/tempShareab" gives back its original name "ab".
 */
fun String.stripPrefixAt(marker: String): String =
    if (contains(marker)) substringAfterLast(marker) else this
