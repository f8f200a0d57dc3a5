/*
 * Displays a file row with its name, a subtitle built from size and date, and an icon chosen from
 * the name's extension. Clicks report the item's id to the listener given to the delegate, which
 * each holder keeps a reference to.
 */
package app.attachments4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.attachments2.AttachmentFiles
import app.attachments2.FileUtils
import app.extensions.formatDate
import app.extensions.formatFileSize
import app.extensions.getLongDateTimeFormat
import app.extensions.inflate2
import app.ui.binding.FileDocumentItemBinding
import net.obvolia.android.R

class FileItemDelegate(
    private val onClickListener: (Long) -> Unit
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = inflate2(
            FileDocumentItemBinding::class,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as FileDocumentItemBinding
        return FileViewHolder(binding, onClickListener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payloads: ListItem3?) {
        (holder as FileViewHolder).bind(item as FileItem)
    }

    class FileViewHolder(
        private val binding: FileDocumentItemBinding,
        private val onClickListener: (Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FileItem) {
            val context = binding.root.context
            with(binding) {
                name.text = item.fileName
                subTitle.text = context.getString(
                    R.string.my_files_tech_info,
                    formatFileSize(item.size ?: 0L),
                    item.date.formatDate(getLongDateTimeFormat())
                )
                // When the name is null, no extension is derived and null is passed on to the icon
                // lookup.
                preview.setImageResource(
                    AttachmentFiles.getFileIconRes(
                        item.fileName?.let { FileUtils.normalizeExtension(it) }
                    )
                )
                // The listener is set again on every bind, so a recycled row reports the id of the
                // item it now shows, not the earlier one.
                root.setOnClickListener { onClickListener(item.id) }
            }
        }
    }
}
