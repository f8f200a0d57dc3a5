/*
 * Fills a file row with its name, an icon chosen from the normalized extension, and a "size •
 * date" info line.
 */
package app.emoji.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.extensions.formatFileSize
import app.extensions.formatWithPattern
import net.obvolia.android.R
import java.text.SimpleDateFormat
import java.util.Locale

internal class FileViewHolder(view: View) {
    private val nameView: TextView = view.findViewById(R.id.filename)
    private val infoView: TextView = view.findViewById(R.id.fileInfo)
    private val iconView: ImageView = view.findViewById(R.id.mimeIcon)

    /**
     * A null filename shows empty text and passes a null type to getFileIconRes; a null size is
     * shown as 0.
     */
    fun bind(filename: String?, mb: Long?, timestamp: Long) {
        nameView.text = filename ?: ""
        val fileType = filename?.let { FileUtils.normalizeExtension(it) }
        iconView.setImageResource(AttachmentFiles.getFileIconRes(fileType))
        infoView.text = "${formatFileSize(mb ?: 0)} \u2022 ${timestamp.formatWithPattern(
            DATE_FORMAT
        )}"
    }

    companion object {
        /**
         * One formatter is shared by all holders and returned by getDateFormat; its locale is
         * fixed when the class first loads.
         */
        private val DATE_FORMAT = SimpleDateFormat("dd MMM, yyyy HH:mm", Locale.getDefault())

        fun getDateFormat(): SimpleDateFormat {
            return DATE_FORMAT
        }
    }
}
