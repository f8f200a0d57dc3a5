/*
 * Renders a message whose forwarded parent holds an audio attachment, with playback controls. The
 * delegate receives the callbacks, a playback relay, a CompositeDisposable and a seek callback
 * once, and passes those same instances to every holder it creates. Each bind lets the base class
 * fill the common message parts and then hands the parent's attachment and the whole item to one
 * AudioAttachmentView per holder.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.inflate2
import app.ui.binding.ElementChatForwardedAudioBinding
import chat.message.base.MessageViewHolder
import playback.PlaybackRelay

class PlaybackMessageDelegate(
    private val messageActionListener: MessageCallbacks,
    private val playbackRelay: PlaybackRelay,
    private val playbackSubscriptions: io.reactivex.disposables.CompositeDisposable,
    private val seekToAction: (Int) -> Unit
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is not attached here because RecyclerView adds each holder's view to the list
        // itself.
        val binding = inflater.inflate2<ElementChatForwardedAudioBinding>(parent = parent, attachToParent = false)
        return PlaybackMessageViewHolder(binding, messageActionListener, playbackRelay, playbackSubscriptions, seekToAction)
    }

    /**
     * Both casts are unchecked, so a mismatched holder or a non-MessageItem item throws
     * ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payload: ListItem3?) {
        (holder as PlaybackMessageViewHolder).bind(item as MessageItem, payload)
    }

    class PlaybackMessageViewHolder(
        private val binding: ElementChatForwardedAudioBinding,
        private val messageActionListener: MessageCallbacks,
        private val playbackRelay: PlaybackRelay,
        private val playbackSubscriptions: io.reactivex.disposables.CompositeDisposable,
        private val seekToAction: (Int) -> Unit
    ): MessageViewHolder(binding.root, messageActionListener) {

        /**
         * Built once per holder and reused across binds, so the same controls show whichever item
         * was bound last.
         */
        private val controls = AudioAttachmentView(binding.root)

        override fun bind(item: MessageItem, payload: ListItem3?) {
            super.bind(item, payload)
            // When there is no parent or it has no attachment, controls.bind is skipped and the
            // controls keep what the holder's previous bind set.
            item.parentMessage?.attachmentModel?.let { attachment ->
                controls.bind(messageActionListener, playbackRelay, playbackSubscriptions, seekToAction, attachment, item)
            }
        }
    }
}
