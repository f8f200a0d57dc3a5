/*
 * Shows an image attachment message in the chat list, sized to fit the screen width.
 * createViewHolder inflates the image layout, and bindViewHolder passes the MessageItem to
 * ImageAttachmentViewHolder. The holder runs the shared MessageViewHolder binding, then fits the
 * image height to the attachment's aspect ratio. It sends click and long click to MessageCallbacks
 * and lets AttachmentPreviewHolder fill in the preview.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.AttachmentPreviewHolder
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.KeyboardUtils
import app.extensions.isNonZeroInt
import app.extensions.inflateView
import app.extensions.setHeight
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class ImageAttachmentAdapter(
    private val messageActionListener: MessageCallbacks
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageAttachmentViewHolder(
            messageActionListener,
            parent.inflateView(R.layout.element_attachment_image)
        )
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as ImageAttachmentViewHolder).bind(item as MessageItem, payload)
    }

    class ImageAttachmentViewHolder(
        private val actionListener: MessageCallbacks,
        view: View
    ) : MessageViewHolder(view, actionListener) {

        private val attachmentImage = view.findViewById<ImageView>(R.id.attachment)
        private val attachmentBinder = AttachmentPreviewHolder(view)
        /**
         * Read once from the layout, so each bind can reset a recycled holder to this height
         * before a new ratio is applied.
         */
        private val defaultImageHeight = attachmentImage.layoutParams.height

        override fun bind(item: MessageItem, payload: ListItem3?) {
            super.bind(item, payload)

            // The image may be as wide as the screen less 72dp.
            val maxWidth = KeyboardUtils.getScreenWidth(itemView.context) -
                    KeyboardUtils.dpToPx(itemView.context, 72)

            attachmentImage.maxWidth = maxWidth
            // Keep the image's aspect ratio within the available width
            attachmentImage.setHeight(defaultImageHeight)
            item.attachmentModel?.let {
                // Height is set only when both sizes pass the non-zero check, which keeps the
                // division safe. Otherwise this bind keeps the layout's default height.
                if (it.meta.width.isNonZeroInt() && it.meta.height.isNonZeroInt()) {
                    // The height is height over width times maxWidth. For example, an image 300
                    // high and 400 wide with a maxWidth of 864 px gives 0.75 × 864 = 648 px.
                    val ratio = (it.meta.height!!.toFloat() / it.meta.width!!.toFloat())
                    attachmentImage.setHeight((ratio * maxWidth).toInt())
                }
            }

            attachmentImage.setOnLongClickListener {
                // Returning true consumes the long press, so no click follows it.
                actionListener.onMessageLongClick(item.localId)
                true
            }

            attachmentImage.setOnClickListener {
                // Only an attachment with a non-blank url is opened. The callback gets the message
                // id, url, metadata, sender name and date.
                item.attachmentModel?.takeIf { !it.url.isBlank() }?.let {
                    actionListener.onMessageReceived(
                        item.localId, it.url,
                        it.meta, item.user.fullName, item.date
                    )
                }
            }

            attachmentBinder.bind(item.attachmentModel)
        }
    }

}
