/*
 * Shows an attachment's image in a row view with Glide, with a progress bar while it loads. bind
 * stores the attachment and calls rebindIfChanged, which runs loadPreview only for a non-null
 * attachment that differs from the last one bound. loadPreview chains two requests: a thumbnail
 * from the preview URL and the full image from the attachment URL. Both URLs are moved to https,
 * and both requests load localPath instead when it is set. The thumbnail's listener and the main
 * request's listener call setLoading to hide the progress bar.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.ui.ImagePreview
import net.obvolia.android.R
import app.logging.Logger

class AttachmentPreviewHolder(private val view: View) {
    private val imageView: ImageView = view.findViewById(R.id.attachment)
    private val progressBar : ProgressBar = view.findViewById(R.id.imageLoader)

    /**
     * Last bound attachment, kept so bind can skip a reload when the same one comes again; it is
     * null until the first bind.
     */
    private var attachment: AttachmentModel? = null

    private fun toHttps(url: String) : String {
        return if(url.startsWith("http:")) {
            url.replaceFirst("http:", "https:")
        } else url
    }

    private fun loadPreview(preview: ImagePreview) {
        Logger.instance.log("loading url=${preview.previewUrl}")

        // getDimension gives pixels as a float, and toInt truncates it for RoundedCorners.
        val corners = view.resources.getDimension(R.dimen.tgz_attachment_image_corners).toInt()

        setLoading(true)

        // The thumbnail uses the meta preview URL when there is one and falls back to the full
        // URL.
        val previewUrl = preview.meta.preview() ?: preview.url
        val url = toHttps(previewUrl)
        val url2 = toHttps(preview.url)
        // This request is built but not started here; it is passed to thumbnail() below, so Glide
        // runs it together with the main request. Its listener hides the progress bar on success
        // and on failure.
        val thumb = GlideApp.with(view)
            .load(preview.localPath ?: url)
            .listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    setLoading(false)
                    // Returning false lets Glide go on to handle the result itself, as in the
                    // other three callbacks.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    setLoading(false)
                    return false
                }
            })

        GlideApp.with(view)
            .load(preview.localPath ?: url2)
            .transition(withCrossFade())
            .thumbnail(thumb)
            .transform(RoundedCorners(corners))
            .placeholder(R.drawable.background_rounded_4dp_grey)
            .error(R.drawable.background_rounded_4dp_grey)
            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed full load shows the error drawable and does not touch the progress
                    // bar itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    setLoading(false)
                    return false
                }
            })
            .into(imageView)
    }

    private fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    private fun rebindIfChanged(oldAttachment: AttachmentModel?,
                                attachment: AttachmentModel?) {
        // Attachments are compared with equals, so binding an equal model again starts no new
        // load. A null attachment loads nothing and leaves the current image in place.
        if(attachment != null && oldAttachment != attachment) {
            loadPreview(ImagePreview.fromAttachmentModel(attachment))
        }
    }

    fun bind(attachment: AttachmentModel?) {
        // The progress bar is hidden first, so a reused row shows no spinner when no load follows.
        setLoading(false)
        val oldAttachment = this.attachment
        this.attachment = attachment
        rebindIfChanged(oldAttachment, attachment)
    }
}
