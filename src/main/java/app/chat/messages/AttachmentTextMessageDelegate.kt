/*
 * Renders a chat message that replies to a parent message with an attachment, followed by the
 * reply's own text. The delegate inflates RepliedFileBinding into a holder and, on bind, casts the
 * item to the aliased MessageItem, so the adapter must route only those items here.
 * AttachmentFiles.isAudio decides whether the parent attachment appears as a voice label or as a
 * file card. Taps on the card send the parent attachment's details to the callbacks, and long
 * presses send the reply's id.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.MessageItem as ChatMessage
import app.adapters.MessageCallbacks
import app.attachments2.AttachmentFiles
import app.emoji.model.FileViewHolder
import app.extensions.inflate2
import app.extensions.setBackgroundTint
import app.ui.binding.RepliedFileBinding
import chat.message.base.MessageViewHolder
import net.obvolia.android.R

class AttachmentTextMessageDelegate(
    private val messageActionListener: MessageCallbacks,
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = RepliedFileBinding::class.inflate2(LayoutInflater.from(context), parent, false)
        return AttachmentTextMessageViewHolder(binding, messageActionListener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, previousItem: ListItem3?) {
        (holder as AttachmentTextMessageViewHolder).bind(item as ChatMessage, previousItem)
    }

    class AttachmentTextMessageViewHolder(
        private val binding: RepliedFileBinding,
        messageActionListener: MessageCallbacks,
    ) : MessageViewHolder(binding.root, messageActionListener) {

        /**
         * The constructor parameter has no val and is handed to the base class, so a separate
         * property is needed for the click handlers and link handler below.
         */
        private val messageActionListener4: MessageCallbacks = messageActionListener

        /**
         * Created once per holder, over the same root view, and rebound each time a message is
         * shown.
         */
        private val fileAttachmentView = FileViewHolder(binding.root)


        override fun bind(item: ChatMessage, previousItem: ListItem3?) {
            // Base-class binding runs before this layout's own fields are set.
            super.bind(item, previousItem)

            // The path prefers the downloaded local file and falls back to the remote url when
            // localPath is null.
            item.parentMessage?.attachmentModel?.let { attachmentModel ->
                val path = attachmentModel.localPath ?: attachmentModel.url
                if (AttachmentFiles.isAudio(attachmentModel.meta, path)) {
                    // Hiding the card also makes its click and long-click listeners unreachable
                    // for voice attachments.
                    binding.attachmentCard.isGone = true
                    binding.parentMessageAuthor.text = "${
                        binding.root.context.getString(
                            R.string.teams_last_message_voice)} ${item.parentMessage.author?.fullName}"
                }
                else {
                    // Recycled holders may have hidden the card for an audio message, so it is
                    // shown again explicitly.
                    binding.attachmentCard.isGone = false
                    // The date passed is the reply's own date, not the parent message's.
                    fileAttachmentView.bind(attachmentModel.meta.file, attachmentModel.meta.size, item.date)

                    binding.parentMessageAuthor.text = item.parentMessage.author?.fullName
                }
            }

            // Links inside the reply text go to the same callbacks as the card clicks.
            binding.message.linkHandler = messageActionListener4
            binding.message.text = item.text
            binding.message.setBackgroundTint(if (item.isImportant) R.color.semiTransparentPink else android.R.color.transparent)
            // A deleted message never shows the edited marker, even if it was edited.
            binding.isEdited.isVisible = item.isEdited && !item.isDeleted

            // The listener is replaced on every bind so it captures the current item rather than
            // one from an earlier use of a recycled holder.
            binding.attachmentCard.setOnClickListener { view ->
                item.parentMessage?.let { parentMessage ->
                    // Attachments without a URL cannot be opened
                    parentMessage.attachmentModel?.takeIf { it.url.isNotBlank() }?.let { attachmentModel ->
                        val uri = attachmentModel.url
                        // The parent's local id and date are passed, and a missing author becomes
                        // an empty string.
                        messageActionListener4.onMessageReceived(parentMessage.message.localId, uri, attachmentModel.meta,
                            parentMessage.author?.fullName ?: "", parentMessage.message.date)
                    }
                }
            }

            binding.attachmentCard.setOnLongClickListener { view ->
                messageActionListener4.onMessageLongClick(item.localId)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }

    }
}
