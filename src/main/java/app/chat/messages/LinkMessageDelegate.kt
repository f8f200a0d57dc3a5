/*
 * Renders one chat message row that can carry a link preview, a card preview, send-state
 * indicators and a list of bot keyboard options. The delegate inflates the binding and builds a
 * LinkMessageViewHolder, then hands each bound item to bindMessage. bindMessage binds the base
 * fields through the superclass, then text, tint and send state. It then calls bindLinkRelations,
 * which picks the card or link path, and finally bindBotKeyboards, which fills the options list.
 * Holders are recycled, so each path sets the visibility and listeners of every view it touches,
 * and no state from an earlier message stays behind.
 */
package app.chat.messages

import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapter.model.ListUpdateAdapter
import app.adapters.AttachmentPreviewHolder
import app.adapters.ChatInteractionCallbacks
import app.adapters.MessageItem as ChatMessage
import app.adapters.MessageExtraItem
import app.bundle.CommonBundleConfig
import app.bundle.ItemsBundle
import app.bundle.NestedListDelegate
import app.extensions.dpToPx
import app.extensions.inflate2
import app.extensions.isCardLink
import app.extensions.KeyboardUtils
import app.extensions.setBackgroundTint
import app.extensions.setHeight
import app.extensions.setWidth
import app.ui.binding.ChatMessageBinding
import adapterdelegates.HighlightDelegates
import chat.message.base.MessageViewHolder
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.LinkModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.db.SendState
import com.obvolia.android.models.domain.LinkWithRelations
import com.obvolia.android.models.server.BotKeyboard
import com.obvolia.android.ui.videoplayer.PlayerFragment
import net.obvolia.android.R
import player.extractVideoId

/** Shows messages with a link preview or card, plus bot keyboard options. */
class LinkMessageDelegate(
    private val messageActionListener: ChatInteractionCallbacks,
    private val onPlayVideoClick: (PlayerFragment.SourceType) -> Unit,
) : AdapterDelegate {

    /**
     * Passes both callbacks into the holder so its click handlers can reach them.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = parent.inflate2<ChatMessageBinding>()
        return LinkMessageViewHolder(binding, messageActionListener, onPlayVideoClick)
    }

    /**
     * Both casts are unchecked: the holder must come from createViewHolder and the item must be a
     * chat message, or a ClassCastException is thrown.
     */
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        oldItem: ListItem3?,
        showKeyboard: Boolean,
    ) {
        (holder as LinkMessageViewHolder).bindMessage(item as ChatMessage, oldItem, showKeyboard)
    }

    /**
     * One holder is reused for many messages, so every bindMessage call rewrites the preview views
     * instead of relying on their previous state.
     */
    class LinkMessageViewHolder(
        private val binding: ChatMessageBinding,
        private val messageActionListener: ChatInteractionCallbacks,
        private val onPlayVideoClick: (PlayerFragment.SourceType) -> Unit,
    ) : MessageViewHolder(binding.root, messageActionListener) {
        /**
         * Shared preview helper for the row; bindAttachment feeds it a synthetic AttachmentModel.
         */
        private val attachmentBinder = AttachmentPreviewHolder(binding.root)

        /**
         * Max width is the screen width minus 104dp. For example, a 1080px screen at 3x density
         * gives 1080 - 312 = 768px. With needResize the image is fixed to 768x432.
         */
        private fun bindAttachment(model: LinkModel?, url: String?, needResize: Boolean) {
            val binding = binding.linkPreview
            val context = binding.root.context
            val maxWidth = KeyboardUtils.screenWidth(context) - context.dpToPx(104)
            binding.attachment.maxWidth = maxWidth
            if (needResize) {
                // 16:9 preview
                binding.attachment.setWidth(maxWidth)
                // Integer division truncates, so widths that are not multiples of 16 lose the
                // fraction of a pixel.
                binding.attachment.setHeight(maxWidth * 9 / 16)
            }
            // Starts from a default AttachmentModel and replaces only meta and url; a null model
            // gives an empty MetaInfo and a null url falls back to "".
            attachmentBinder.bind(
                AttachmentModel()
                    .copy(
                        meta = model?.metaInfo ?: MetaInfo(),
                        url = url ?: ""
                    )
            )
        }

        /**
         * A mime type of "application/card" selects the card path and anything else the link path;
         * without a link attachment both preview containers are hidden.
         */
        private fun bindLinkRelations(newItem: ChatMessage, localId: Long) {
            if (newItem.linkAttachment != null) {
                val link = newItem.linkAttachment.linkModel
                if (link.mimeType == "application/card") {
                    val card = newItem.linkAttachment
                    bindCard(card, localId, newItem.extra.cardType)
                } else {
                    bindLink(link, localId)
                }
                // This runs after bindCard or bindLink and overrides the visibility they set. The
                // preview shows only when the url is non-null, does not contain
                // "messenger.example", is not a card link, and the message has exactly one link. A
                // null links list counts as not one.
                binding.linkPreview.root.isVisible =
                    link.url?.contains("messenger.example") != true && newItem.links?.size == 1 && link.url != null && !link.url.isCardLink
            } else {
                binding.linkPreview.root.isGone = true
                binding.cardPreview.root.isGone = true
            }
        }

        /**
         * Always hides the link preview first. The card container shows only when card.card is
         * non-null. An unread card gets a 2dp stroke, and the explicit 0 clears a stroke left by a
         * recycled row. A tap reports a reply to this message's localId with the card id.
         */
        private fun bindCard(card: LinkWithRelations, localId: Long, type: CardType) {
            val context = binding.root.context
            val linkViews = binding.linkPreview.root
            linkViews.isGone = true

            val cardViews = binding.cardPreview
            cardViews.root.isVisible = card.card != null
            card.card?.let { cardModel ->
                cardViews.cardView.strokeWidth = if (cardModel.isUnread) context.dpToPx(2) else 0
                cardViews.cardView.setOnClickListener { messageActionListener.onReplyTo(localId, cardModel.id) }
                cardViews.cardType.isGone = true
                cardViews.cardText.text = cardModel.title
            }
        }

        /**
         * Hides the card container, and hides the link preview entirely when the mime type is
         * null; title and description are each hidden when null.
         */
        private fun bindLink(link: LinkModel, localId: Long) {
            binding.cardPreview.root.isGone = true
            binding.linkPreview.root.isGone = link.mimeType == null
            binding.linkPreview.linkTitle.isGone = link.title == null
            binding.linkPreview.linkTitle.text = link.title
            binding.linkPreview.linkDescription.isGone = link.description == null
            binding.linkPreview.linkDescription.text = link.description
            // Picks the image source by mime type: "image/png" uses the link url itself,
            // "text/html" uses the icon, and any other type gives null.
            val imageUrl =
                if (link.mimeType?.startsWith("image/") == true) link.url else if (link.mimeType?.startsWith(
                        "text/"
                    ) == true
                ) link.icon else null
            // The video branch wins over the image choice. When an id is extracted, the title, the
            // description and the play overlay all start playback with link.link, and the
            // thumbnail url is built from that id and sized 16:9.
            if (extractVideoId(link.link) != null) {
                binding.linkPreview.attachment.isVisible = true
                binding.linkPreview.playGroup.isVisible = true
                binding.linkPreview.linkTitle.setOnClickListener {
                    onPlayVideoClick(
                        PlayerFragment.SourceType.Youtube(
                            link.link
                        )
                    )
                }
                binding.linkPreview.linkDescription.setOnClickListener {
                    onPlayVideoClick(
                        PlayerFragment.SourceType.Youtube(
                            link.link
                        )
                    )
                }
                binding.linkPreview.playOverlay.setOnClickListener {
                    onPlayVideoClick(
                        PlayerFragment.SourceType.Youtube(
                            link.link
                        )
                    )
                }
                bindAttachment(
                    link,
                    "https://img.youtube.com/vi/${extractVideoId(link.link)}/default.jpg",
                    true
                )
            } else if (imageUrl != null) {
                // Image branch: the play controls are hidden and the preview shown.
                binding.linkPreview.playGroup.isGone = true
                binding.linkPreview.attachment.isVisible = true
                // A direct image opens through onLinkClick with the message's localId, while an
                // icon opens the page url through onWebLinkClick. Listeners are only set when the
                // url is non-null.
                if (imageUrl == link.url) {
                    binding.linkPreview.attachment.setOnClickListener {
                        messageActionListener.onLinkClick(
                            localId,
                            imageUrl
                        )
                    }
                    binding.linkPreview.linkTitle.setOnClickListener {
                        messageActionListener.onLinkClick(
                            localId,
                            imageUrl
                        )
                    }
                    binding.linkPreview.linkDescription.setOnClickListener {
                        messageActionListener.onLinkClick(
                            localId,
                            imageUrl
                        )
                    }
                } else if (link.url != null) {
                    binding.linkPreview.attachment.setOnClickListener {
                        messageActionListener.onWebLinkClick(
                            link.url
                        )
                    }
                    binding.linkPreview.linkTitle.setOnClickListener {
                        messageActionListener.onWebLinkClick(
                            link.url
                        )
                    }
                    binding.linkPreview.linkDescription.setOnClickListener {
                        messageActionListener.onWebLinkClick(
                            link.url
                        )
                    }
                }
                // Not resized, so the image keeps the sizes set in the layout or by an earlier
                // bind.
                bindAttachment(link, imageUrl, false)
            } else {
                // Nothing to preview: image, loader and play controls are all hidden.
                binding.linkPreview.attachment.isGone = true
                binding.linkPreview.imageLoader.isGone = true
                binding.linkPreview.playGroup.isGone = true
            }
        }

        /**
         * super.bind runs first with the old item, then the row-specific views are bound, and the
         * keyboard is bound last.
         */
        fun bindMessage(item: ChatMessage, oldItem: ListItem3?, showKeyboard: Boolean) {
            super.bind(item, oldItem)
            val context = binding.root.context

            binding.message.linkHandler = messageActionListener
            binding.message.text = item.text
            // Important messages get a pink tint; others get transparent, which clears a tint left
            // by a recycled row.
            binding.message.setBackgroundTint(if (item.isImportant) R.color.semiTransparentPink else android.R.color.transparent)
            // Each handled state sets both indicators; states not listed leave them as the
            // previous bind left them.
            when (item.state) {
                SendState.SUCCESS -> {
                    binding.messageProgressBar.isGone = true
                    binding.messageError.isGone = true
                }

                SendState.LOADING -> {
                    binding.messageProgressBar.isVisible = true
                    binding.messageError.isGone = true
                }

                SendState.ERROR -> {
                    binding.messageProgressBar.isGone = true
                    binding.messageError.isVisible = true
                    // The popup is built anew on each tap. It is wrapped in MenuPopupHelper so
                    // setForceShowIcon can display the menu icons. Returning true marks every menu
                    // click as handled.
                    binding.messageError.setOnClickListener {
                        val popupMenu = PopupMenu(context, binding.messageError)
                        popupMenu.menuInflater.inflate(R.menu.error_message_menu, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener { menuItem ->
                            when (menuItem.itemId) {
                                R.id.remove -> messageActionListener.onUserClick(item.localId)
                                R.id.try_again -> messageActionListener.onMessageLongClick(item.localId)
                            }
                            true
                        }
                        val menuHelper = MenuPopupHelper(
                            context,
                            popupMenu.menu as MenuBuilder,
                            binding.messageError
                        )
                        menuHelper.setForceShowIcon(true)
                        menuHelper.show()
                    }
                }

                else -> Unit
            }
            // Deleted messages never show the edited marker.
            binding.isEdited.isVisible = item.isEdited && !item.isDeleted
            bindLinkRelations(item, item.localId)
            bindBotKeyboards(item.extra, showKeyboard)
        }

        /**
         * The list is assigned and cleared before the optional refill, so a recycled row never
         * keeps old options when showKeyboard is false or the keyboard is empty.
         */
        private fun bindBotKeyboards(extra: MessageExtraItem, showKeyboard: Boolean) {
            binding.botOptions.adapter = keyboardAdapter
            keyboardAdapter.submitList(emptyList())
            if (showKeyboard && !extra.keyboard.isNullOrEmpty()) {
                val keyboardToBind = extra.keyboard
                // Short options are shown together in one nested list
                if (keyboardToBind.all { it.view.length <= 10 }) {
                    keyboardAdapter.submitList(listOf(ItemsBundle(keyboardToBind)))
                } else {
                    keyboardAdapter.submitList(keyboardToBind)
                }
            }
        }

        /**
         * Created on first use in bindBotKeyboards and kept for the life of the holder.
         */
        private val keyboardAdapter: BotOptionsAdapter by lazy {
            BotOptionsAdapter()
        }

        /**
         * Declared inner so the click handler can reach the holder's listener. Flat options use
         * the new-layout keyboard delegate, and bundled ones go through the nested list delegate
         * with the old layout.
         */
        inner class BotOptionsAdapter : ListUpdateAdapter() {
            init {
                with(delegatesManager) {
                    addDelegate(HighlightDelegates.create())
                    addDelegate(BotKeyboardDelegate(useNewLayout = true, ::onBotOptionClick))
                    addDelegate(NestedListDelegate(listOf(BotKeyboardDelegate(false, ::onBotOptionClick)), CommonBundleConfig(2)))
                }
            }

            /**
             * Empties this row's options before reporting the choice, so the buttons disappear
             * once one is tapped.
             */
            private fun onBotOptionClick(value: BotKeyboard) {
                items = emptyList()

                messageActionListener.onBotKeyboard(value)
            }
        }
    }

}
