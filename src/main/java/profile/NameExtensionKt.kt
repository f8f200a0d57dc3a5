package profile

/**
 * The name part of a title: its first line, without surrounding blanks.
 */
fun String.getNameFromString(): String = substringBefore('\n').trim()
