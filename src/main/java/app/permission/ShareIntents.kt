package app.permission

import android.content.Intent

/** A plain-text share intent for the system share sheet, as the invite-link screen sends its link. */
fun createShareTextIntent(text: String): Intent =
    Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
