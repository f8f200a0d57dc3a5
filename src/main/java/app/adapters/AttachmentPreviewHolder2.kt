/*
 * Loads an attachment's image into an ImageView and keeps a ProgressBar visible while Glide
 * fetches it. bind stores the new attachment and starts a load only when it is non-null and
 * differs from the one stored before. showPreview picks the source through pickImageUrl and starts
 * a Glide request whose listener hides the bar on both success and failure. The last bound
 * attachment is the only state the holder keeps between calls.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.ui.ImagePreview
import net.obvolia.android.R

class AttachmentPreviewHolder2 constructor(private val view: View) {


    /**
     * The view must contain an ImageView with id attachment and a ProgressBar with id imageLoader,
     * and both are looked up once at construction.
     */
    private val attachmentImage = view.findViewById<ImageView>(R.id.attachment)
    private val progressBar = view.findViewById<ProgressBar>(R.id.imageLoader)

    /**
     * Holds the attachment from the previous bind, so the next bind can compare against it and
     * skip reloading an equal model.
     */
    private var attachment: AttachmentModel? = null


    /**
     * The source is chosen in the order preview, then localPath, then imageUrl, and only the two
     * remote choices get a leading http: rewritten to https:. For example, a null preview with
     * localPath "/a.jpg" returns "/a.jpg" even when imageUrl is set.
     */
    private fun pickImageUrl(preview: String?, imageUrl: String, localPath: String?): String {

        return when {

            preview != null -> when {

                preview.startsWith("http:") -> preview.replaceFirst("http:", "https:")

                else -> preview

            }

            localPath != null -> localPath

            imageUrl.startsWith("http:") -> imageUrl.replaceFirst("http:", "https:")

            else -> imageUrl

        }
    }


    private fun setLoading(status: Boolean) {

        if (status) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    private fun showPreview(model: ImagePreview) {

        // RoundedCorners takes an int radius, so the pixel dimension is truncated toward zero.
        val cornerRadiusPx = view.resources.getDimension(R.dimen.tgz_attachment_image_corners)
            .toInt()

        // start progress bar
        setLoading(true)


        val imageUrl = pickImageUrl(
            preview = model.meta.preview(),
            imageUrl = model.url,
            localPath = model.localPath
        )

        // The same grey drawable serves as both the placeholder and the error image. Both sizes
        // set to Integer.MIN_VALUE ask Glide for the image's own size.
        GlideApp.with(view)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(RoundedCorners(cornerRadiusPx))
            .placeholder(R.drawable.background_rounded_4dp_grey)
            .error(R.drawable.background_rounded_4dp_grey)
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .listener(object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {

                    // Returning false lets Glide go on to show the error drawable.
                    setLoading(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {

                    // The loader is hidden here too; false lets Glide set the drawable itself.
                    setLoading(false)
                    return false
                }
            })
            .into(attachmentImage)
    }

    private fun updateAttachment(old: AttachmentModel?, new: AttachmentModel?) {

        // A null attachment, or one equal to the previous one, starts no request, so the image
        // view keeps whatever it last showed.
        if (new != null && old != new) {

            showPreview(ImagePreview.fromAttachmentModel(new))
        }
    }

    fun bind(attachment: AttachmentModel?) {

        // The loader is hidden first, so it stays hidden on every path that starts no load.
        setLoading(false)
        val oldAttachment = this.attachment
        this.attachment = attachment

        // update
        updateAttachment(oldAttachment, attachment)
    }


}
