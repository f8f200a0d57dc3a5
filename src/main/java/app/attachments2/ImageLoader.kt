/*
 * Builds a full-screen gallery viewer whose pages are loaded with Glide, and checks whether a
 * content URI or a file path is an image. Each page first shows a blurred thumbnail from the
 * item's url, backed by a placeholder, while the full image loads from its link. Optional viewer
 * settings are applied only when the caller passes them.
 */
package app.attachments2

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.drawables.PlaceholderDrawable
import app.extensions.cleanText
import app.models.attachment.UiCardAttachmentInfo
import app.models.attachment.UiChatAttachmentInfo
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.dagger.app.GlideOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import com.stfalcon.imageviewer.StfalconImageViewer

object ImageLoader {

fun createGalleryBuilder(
    context: Context,
    images: List<Any>,
    startPosition: Int = 0,
    backgroundColor: Int? = null,
    overlayView: View? = null,
    imageMarginPx: Int? = null,
    containerPaddingPx: Int? = null,
    hiddenStatusBar: Boolean = true,
    allowZoom: Boolean = true,
    allowSwipeToDismiss: Boolean = true,
    customImageView: ImageView? = null,
    onPageChange: ((Int) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
): StfalconImageViewer.Builder<Any> {
    // Items may be chat or card attachment infos or plain strings. A string is used for both
    // requests, and any other item type loads null.
    return StfalconImageViewer.Builder(context, images) { view, image ->
        GlideApp.with(context)
            .load(if (image is UiChatAttachmentInfo) image.link else (image as? UiCardAttachmentInfo)?.link ?: (image as? String))
            .transition(DrawableTransitionOptions.withCrossFade())
            .thumbnail(
                GlideApp.with(context)
                    .load(if (image is UiChatAttachmentInfo) image.url else (image as? UiCardAttachmentInfo)?.url ?: (image as? String))
                    .apply(GlideOptions.bitmapTransform(BlurTransformation(16, 2)))
                    .placeholder(
                        PlaceholderDrawable(context)
                    )
            )
            .into(view)
    }
        .withStartPosition(startPosition)
        .withOverlayView(overlayView)
        .withHiddenStatusBar(hiddenStatusBar)
        .allowZooming(allowZoom)
        .allowSwipeToDismiss(allowSwipeToDismiss)
        .withTransitionFrom(customImageView)
        .withImageChangeListener(onPageChange)
        .withDismissListener(onDismiss)
        .apply {
            // These settings stay unset when null, so the viewer keeps its own defaults.
            backgroundColor?.let { withBackgroundColor(it) }
            imageMarginPx?.let { withImageMarginPixels(it) }
            containerPaddingPx?.let { withContainerPaddingPixels(it) }
        }
}

fun isImageUri(uri: Uri, context: Context): Boolean {
    // A URI whose type the resolver cannot give counts as not an image.
    val mimeType = context
        .contentResolver
        .getType(uri)
        ?: return false
    return mimeType.startsWith("image", true)
}

/**
 * Recognises only four extensions, using the same case-insensitive suffix rule as
 * AttachmentFiles.isImageFile.
 */
fun isImagePath(file: File) = cleanText(file.path).endsWith("bmp", true) ||
        cleanText(file.path).endsWith("jpg", true) ||
        cleanText(file.path).endsWith("jpeg", true) ||
        cleanText(file.path).endsWith("png", true)
}
