package app.attachments2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.extensions.withHttpScheme

/**
 * Builds the web app's links for an organisation (its report page, one of its cards) and opens a
 * link in the browser.
 */
object LinkFormatter {

    private val webRoot = String.format("https://%s.workspace.example", "app")

    /** The organisation's report page, opened when a stat.org_report link is tapped. */
    fun format(orgId: Long): String = "$webRoot/company/$orgId/report"

    /** A card's page in the organisation. */
    fun format(orgId: Long, cardId: Long): String = "$webRoot/company/$orgId/card/$cardId"

    fun openLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.withHttpScheme()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
