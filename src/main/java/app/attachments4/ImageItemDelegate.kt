/*
 * Binds an image row: it loads a preview through Glide when the item has both an image and
 * metadata, fills the captions and a subtitle, and forwards clicks with the whole item. The
 * loading helper is called only from the bind step, after that null check.
 */
package app.attachments4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.extensions.formatDate
import app.extensions.formatFileSize
import app.extensions.getDotDateTimeFormat
import app.extensions.inflate2
import app.logging.Logger
import app.ui.binding.ItemFileImageBinding
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.models.ui.ImagePreview
import net.obvolia.android.R

class ImageItemDelegate(
    private val onClickListener: (ImageItem) -> Unit
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = inflate2(
            ItemFileImageBinding::class,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as ItemFileImageBinding
        return ImageViewHolder(binding, onClickListener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payloads: ListItem3?) {
        (holder as ImageViewHolder).bind(item as ImageItem)
    }

    class ImageViewHolder(
        private val binding: ItemFileImageBinding,
        private val onClickListener: (ImageItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ImageItem) {
            // The preview loads only when both image and meta are present. If either is null, any
            // earlier load is cleared.
            if (item.image != null && item.meta != null) {
                loadPreview(ImagePreview(item.image, null, item.meta))
            } else {
                // Clearing the Glide request and the drawable keeps a recycled holder from showing
                // the previous item's preview.
                GlideApp.with(binding.root).clear(binding.preview)
                binding.preview.setImageDrawable(null)
            }

            binding.author.text = "Author"
            binding.whereCaption.text = "в группе"
            binding.where.text = "Official"
            binding.subTitle.text = with(binding) {
                root.context.getString(
                    R.string.my_files_tech_info,
                    item.meta?.size?.let { formatFileSize(it) } ?: "",
                    item.date.formatDate(getDotDateTimeFormat())
                )
            }
            // The click is taken on the overlay view, and the whole item, not just its id, goes to
            // the listener.
            binding.selectableOverlay.setOnClickListener { onClickListener(item) }
        }

        private fun loadPreview(preview: ImagePreview) {
            Logger.log("loading url=${preview.url}")
            GlideApp
                .with(binding.root)
                .load(preview.meta.preview())
                .error(R.color.divider)
                .into(binding.preview)
        }
    }
}
