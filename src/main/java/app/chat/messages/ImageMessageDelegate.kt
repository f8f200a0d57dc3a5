/*
 * Renders a forwarded image message: an author line and a preview of the parent message's
 * attachment, sized to the screen width. The delegate inflates ElementChatForwardedImageBinding
 * into a holder that binds the preview through AttachmentPreviewHolder. It keeps the image's
 * aspect ratio when both dimensions are known. Tapping sends the attachment url to onLinkClick,
 * and a long press reports the message's id.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.AttachmentPreviewHolder
import app.adapters.MessageItem as ChatMessage
import app.adapters.MessageCallbacks
import app.extensions.KeyboardUtils
import app.extensions.fromHtml
import app.extensions.isNonZeroInt
import app.extensions.inflate2
import app.extensions.setHeight
import app.ui.binding.ElementChatForwardedImageBinding
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class ImageMessageDelegate(
    private val messageActionListener: MessageCallbacks,
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = ElementChatForwardedImageBinding::class.inflate2(LayoutInflater.from(context), parent, false)
        return ImageMessageViewHolder(binding, messageActionListener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previousItem: ListItem3?) {
        (holder as ImageMessageViewHolder).bind(item as ChatMessage, previousItem)
    }

    class ImageMessageViewHolder(
        private val binding: ElementChatForwardedImageBinding,
        messageActionListener: MessageCallbacks,
    ) : MessageViewHolder(binding.root, messageActionListener) {

        private val messageActionListener3: MessageCallbacks = messageActionListener
        /**
         * Created once per holder over the root view and rebound with each parent attachment.
         */
        private val attachmentPreview = AttachmentPreviewHolder(binding.root)

        override fun bind(item: ChatMessage, previousItem: ListItem3?)
        {
            super.bind(item, previousItem)

            val context = itemView.context
            // The author name is HTML-encoded before fromHtml, the same way as in the
            // forwarded-text layout.
            binding.parentMessageAuthor.text = 
                context.getString(R.string.chat_forward_message_author, item.parentMessage?.author?.fullName?.let { TextUtils.htmlEncode(it) }).fromHtml()

            // Sizing, preview and listeners are set only when a parent message exists.
            item.parentMessage?.let { parentMessage ->
                val maxWidth = KeyboardUtils.screenWidth(binding.root.context) - KeyboardUtils.dpToPx(binding.root.context, 72)
                // The maximum width is the screen width minus 72 dp, for example 1080 − 216 = 864
                // px at density 3.
                binding.attachment.maxWidth = maxWidth

                // Keep the attachment's aspect ratio at the maximum width
                parentMessage.attachmentModel?.let { attachment ->
                    if (attachment.meta.width.isNonZeroInt() && attachment.meta.height.isNonZeroInt()) {
                        // The ratio is height over width, for example 600 / 800 = 0.75, which
                        // gives a height of 864 × 0.75 = 648 px. If either dimension fails
                        // isNonZeroInt, the height is left unchanged.
                        val ratio: Float = attachment.meta.height!!.toFloat() / attachment.meta.width!!.toFloat()
                        binding.attachment.setHeight((maxWidth * ratio).toInt())
                    }
                }

                attachmentPreview.bind(parentMessage.attachmentModel)

                // A null url makes the tap do nothing, and the reply's own localId is sent with
                // the url.
                binding.attachment.setOnClickListener { view ->
                    parentMessage.attachmentModel?.let { attachment ->
                        attachment.url?.let { url ->
                            messageActionListener3.onLinkClick(item.localId, url)
                        }
                    }
                }

                binding.attachment.setOnLongClickListener { view ->
                    messageActionListener3.onMessageLongClick(item.localId)
                    // Returning true consumes the long press so the tap handler does not also run.
                    true
                }
            }
        }
    }
}
