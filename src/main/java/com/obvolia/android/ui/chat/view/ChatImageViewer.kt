/*
 * Shows a chat attachment in a fullscreen gallery with a custom overlay, acting as the
 * ChatListView that a ChatImagesPresenter drives. Construction injects the presenter from a
 * component keyed by chatId and binds it to the starting attachment. updateItems builds the
 * overlay and gallery and shows them, and later callbacks either rebind that overlay (insertItems)
 * or swap the gallery's images (replaceItems). Dismissing the gallery disposes the presenter and
 * releases the component.
 */
package com.obvolia.android.ui.chat.view

import android.content.Context
import android.widget.ImageView
import app.attachments2.ImageLoader
import app.chat.viewstate.ChatListView
import app.extensions.showToastText
import app.models.attachment.UiChatAttachmentInfo
import chat.ui.ChatImagesPresenter
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import app.ui.views.DetailCardView as FullImageOverlay
import com.tbruyelle.rxpermissions2.RxPermissions
import javax.inject.Inject
import kotlin.properties.Delegates
import net.obvolia.android.R

class ChatImageViewer(private val context: Context?,
                      chatId: Long,
                      private val imageViewPresenter: ImageViewPresenter,
                      private val rxPermissions: RxPermissions,
                      attachment: UiChatAttachmentInfo,
                      private val fakeTarget: ImageView
) : ChatListView {
    @Inject
    lateinit var chatImagesPresenter: ChatImagesPresenter

    /**
     * Both properties throw IllegalStateException if read before updateItems assigns them, so
     * insertItems and replaceItems only work after updateItems has run with a non-null context.
     */
    private var overlayView: FullImageOverlay by Delegates.notNull()
    private var imageViewer: StfalconImageViewer<Any> by Delegates.notNull()

    /**
     * Injection must come before bind, because chatImagesPresenter is lateinit and is unset until
     * inject fills it.
     */
    init {
        ComponentManager.instance()
                .getChatImageViewComponent(chatId)
                .inject(this)
        chatImagesPresenter.bind(attachment, this)
    }

    companion object {
        fun create(context: Context?,
                   chatId: Long,
                   imageViewPresenter: ImageViewPresenter,
                   rxPermissions: RxPermissions,
                   attachment: UiChatAttachmentInfo,
                   fakeTarget: ImageView
        ): ChatImageViewer {
            return ChatImageViewer(context, chatId, imageViewPresenter, rxPermissions, attachment, fakeTarget)
        }
    }

    /**
     * Reuses the existing gallery and only refreshes the overlay's title, author, date and buttons
     * for the page at index.
     */
    override fun insertItems(index: Int, images: List<UiChatAttachmentInfo>) {
        bindOverlay(overlayView, index, images)
    }

    override fun updateItems(images: List<UiChatAttachmentInfo>, index: Int) {
        // With a null context nothing is built or shown, so overlayView and imageViewer stay
        // unassigned.
        context?.let {
            overlayView = FullImageOverlay(it)
            bindOverlay(overlayView, index, images)

            // onDismiss disposes the presenter and releases the component obtained in init. Each
            // viewer is expected to reach this once it closes.
            imageViewer = ImageLoader.createGalleryBuilder(context, images, index,
                    overlayView = overlayView,
                    customImageView = fakeTarget, onPageChange = {
                chatImagesPresenter.loadAttachment(it)
            }, onDismiss = {
                chatImagesPresenter.dispose()
                ComponentManager.instance().releaseChatImageViewComponent()
            }).show()
        }

    }

    /**
     * Swaps the images in the open gallery without rebuilding the overlay.
     */
    override fun replaceItems(images: List<UiChatAttachmentInfo>) {
        imageViewer.updateImages(images)
    }

    /**
     * index must be a valid position in uiChatAttachments, or the lookup throws.
     */
    private fun bindOverlay(overlayView: FullImageOverlay, index: Int, uiChatAttachments: List<UiChatAttachmentInfo>) {
        context?.let {
            val image = uiChatAttachments[index]

            // The save and share handlers capture this image, so they act on whichever page was
            // last bound, and only once its link is non-null.
            overlayView.setOnSave {
                if (image.link != null) {
                    imageViewPresenter.requestSaveImage(context, rxPermissions, image.toUiAttachmentInfo())
                }
            }

            overlayView.setOnShare {
                if (image.link != null) {
                    imageViewPresenter.requestShareImage(context, rxPermissions, image.toUiAttachmentInfo())
                }
            }

            // The title counts from one: index 2 in a list of 5 gives the arguments "3" and "5".
            overlayView.setToolbarTitle(context.getString(
                    R.string.chat_media_count,
                    (index + 1).toString(),
                    uiChatAttachments.size.toString()))

            // Author and date are set only when present, and nothing clears values left by an
            // earlier bind.
            with(image.user) {
                if (this != null) {
                    overlayView.setAuthor(this)
                }
            }

            with(image.date) {
                if (this != null) {
                    overlayView.setDate(this.toLong())
                }
            }
            // The spinner stays visible while the image has no link yet.
            overlayView.setProgressVisible(image.link == null)
        }
    }

    /**
     * Without a context the message is dropped.
     */
    override fun showToast(message: String) {
        context?.showToastText(message)
    }
}
