package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.inflate
import app.ui.binding.ElementChatForwardedAudioBinding
import chat.message.base.MessageViewHolder

/**
 * The relay, subscriptions and seek action are shared by every holder this delegate creates.
 */
class PlaybackMessageDelegate(
    private val messageActionListener: MessageCallbacks,
    private val playbackRelay: com.jakewharton.rxrelay2.BehaviorRelay<Map.Entry<ListItem, AudioPlaybackState>>,
    private val playbackSubscriptions: io.reactivex.disposables.CompositeDisposable,
    private val seekToAction: (SeekInfo) -> Unit
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot stays false because RecyclerView attaches the item view itself.
        val binding = inflater.inflate<ElementChatForwardedAudioBinding>(parent = parent, attachToRoot = false)
        return PlaybackMessageViewHolder(binding, messageActionListener, playbackRelay, playbackSubscriptions, seekToAction)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem, payload: ListItem?) {
        (holder as PlaybackMessageViewHolder).bind(item as MessageItem, payload)
    }

    class PlaybackMessageViewHolder(
        private val binding: ElementChatForwardedAudioBinding,
        private val messageActionListener: MessageCallbacks,
        private val playbackRelay: com.jakewharton.rxrelay2.BehaviorRelay<Map.Entry<ListItem, AudioPlaybackState>>,
        private val playbackSubscriptions: io.reactivex.disposables.CompositeDisposable,
        private val seekToAction: (SeekInfo) -> Unit
    ): MessageViewHolder(binding.root, messageActionListener) {

        /**
         * The controls are created once per holder and reused each time the holder is rebound.
         */
        private val controls = AudioAttachmentView(binding.root)

        override fun bind(item: MessageItem, payload: ListItem?) {
            super.bind(item, payload)
            // The controls are bound only when the parent message carries an attachment. Otherwise
            // controls.bind is not called for this item.
            item.parentMessage?.attachmentModel?.let { attachment ->
                controls.bind(messageActionListener, playbackRelay, playbackSubscriptions, seekToAction, attachment, item)
            }
        }
    }
}
