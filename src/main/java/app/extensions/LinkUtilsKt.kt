/*
 * Builds invite links and pulls numeric ids out of card links by substring and regex matching.
 */
package app.extensions

import android.net.Uri

fun Long.buildInviteUrl() = "https://app.workspace.example/company/${this}/invite"

fun Uri.parseLastPathId() = lastPathSegment?.toLong()

/**
 * A '/card/' link yields its last path segment as a number, and a popup link yields the digits
 * after 'card%3A'; anything else yields 0, not null.
 */
fun String.parseCardId(): Long? = when {
    // Direct card URL
    this.contains("/card/") -> Uri.parse(this).lastPathSegment?.toLongOrNull()

    // Card popup query parameter
    this.contains("popup=card%3A") -> {
        val cardId = Regex("popup=card%3A(\\d+)").find(this)?.groupValues?.getOrNull(1)?.toLongOrNull()
        cardId
    }

    else -> 0
}

/**
 * 'a1b2' gives 12; a link with no digits gives null.
 */
fun extractDigits(link: String) = link.replace(Regex("[^0-9]"), "").toLongOrNull()

val Uri.isCardUri get() = with(toString()) { contains("/card/") || contains("popup=card%3A") }

val String.isCardLink get() = contains("/card/") || contains("popup=card%3A")

fun isInviteLink(link: String) = link.replace(Regex("[!^0-9]"), "") == "https://app.workspace.example/company/${""}/invite"
