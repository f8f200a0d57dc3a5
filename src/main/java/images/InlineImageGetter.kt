package images

import android.content.Context
import android.graphics.drawable.Drawable
import app.models.attachment.UiCardAttachmentInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.wordpress.aztec.Html

/**
 * Loads the inline images of a card's description. A src that is one of the card's uploaded
 * images is fetched through that attachment's sized url; any other src is fetched as it is. A
 * failed load hands null on, so the editor keeps its placeholder.
 */
class InlineImageGetter(
    private val context: Context,
    private val images: List<UiCardAttachmentInfo>
) : Html.ImageGetter {

    override fun loadImage(source: String, onLoaded: (Drawable?) -> Unit, maxWidth: Int) {
        val url = images.firstOrNull { it.link == source }?.url ?: source
        Glide.with(context)
            .asDrawable()
            .load(url)
            .override(maxWidth)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoaded(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
