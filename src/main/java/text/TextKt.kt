/*
 * Extension that wraps any character sequence as plain Text.
 */
package text

fun CharSequence.toText() = Text.Plain(this)
