/*
 * Supplies the message list with view holders for audio-attachment messages. `createViewHolder`
 * inflates the audio binding and passes the same listener, playback relay, subscription container
 * and seek callback to every holder. `bindViewHolder` casts the holder and the item and then hands
 * off to the holder. The holder binds the common message parts through `MessageViewHolder` and
 * then fills its audio player.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.inflateBinding
import app.ui.binding.ElementAttachmentAudioBinding
import chat.message.base.MessageViewHolder
import io.reactivex.disposables.CompositeDisposable
import playback.PlaybackRelay

class AudioMessageAdapterDelegate(
    private val messageActionListener: MessageCallbacks,
    private val playbackRelay: PlaybackRelay,
    private val playbackSubscriptions: CompositeDisposable,
    private val seekToAction: (Int) -> Unit,
) : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return AudioMessageViewHolder(
            inflateBinding(ElementAttachmentAudioBinding::class, inflater, parent, false),
            messageActionListener,
            playbackRelay,
            playbackSubscriptions,
            seekToAction,
        )
    }

    /**
     * Both casts throw if this delegate gets an item that is not a `MessageItem` or a holder it
     * did not create.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        nextModel: ListItem3?,
    ) {
        (holder as AudioMessageViewHolder).bind(item as MessageItem, nextModel)
    }

    class AudioMessageViewHolder(
        private val binding: ElementAttachmentAudioBinding,
        private val messageActionListener: MessageCallbacks,
        private val playbackRelay: PlaybackRelay,
        private val playbackSubscriptions: CompositeDisposable,
        private val seekToAction: (Int) -> Unit,
    ) : MessageViewHolder(binding.root, messageActionListener) {

        /**
         * One player view per holder, reused each time the holder is rebound to another message.
         */
        private val audioPlayer = AudioAttachmentView(binding.root)

        override fun bind(item: MessageItem, nextModel: ListItem3?) {
            super.bind(item, nextModel)

            // Messages without an attachment get only the base binding, and the player is not
            // touched.
            item.attachmentModel?.let {
                audioPlayer.bind(messageActionListener, playbackRelay, playbackSubscriptions, seekToAction, it, item)
            }
        }
    }
}
