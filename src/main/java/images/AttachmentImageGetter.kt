package images

import android.content.Context
import android.graphics.drawable.Drawable
import app.models.attachment.UiCardAttachmentInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.wordpress.aztec.Html

/**
 * Loads the images of a formatted text into its editor. A source that is one of the card's image
 * attachments is fetched at the size its attachment info asks for; any other source as it is.
 */
class AttachmentImageGetter(
    private val context: Context,
    private val attachments: List<UiCardAttachmentInfo>
) : Html.ImageGetter {

    override fun loadImage(source: String, onLoaded: (Drawable?) -> Unit, maxWidth: Int) {
        val url = attachments.firstOrNull { it.link == source }?.url ?: source
        Glide.with(context)
            .asDrawable()
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoaded(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }
}
