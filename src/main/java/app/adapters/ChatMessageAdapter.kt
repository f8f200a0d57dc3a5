/*
 * A list adapter for the chat screen that maps numeric view types to delegates, each drawing one
 * kind of row. These cover link, image, video, file and audio messages, forwarded and replied
 * messages, system messages, dividers, loading and error rows, and the chat-info headers. init
 * passes the constructor's callbacks to the delegates: messageActionListener to most message
 * delegates and chatInfoListener to the five info delegates. The playback relay, the subscription
 * container and seekToAction go to the two audio delegates. getItemId picks an id based on the
 * kind of item.
 */
package app.adapters

import app.adapter.model.DelegateListAdapter
import app.adapter.model.ErrorDelegate
import app.adapter.model.LoadingDelegate
import app.adapter.model.UserItemType
import app.chat.messages.AttachmentFileDelegate
import app.chat.messages.AttachmentTextMessageDelegate
import app.chat.messages.AudioMessageAdapterDelegate
import app.chat.messages.LinkMessageDelegate
import app.chat.messages.ChatInfoAdapterDelegate
import app.chat.messages.ChatInfoDelegate
import app.chat.messages.ChatInfoDelegate2
import app.chat.messages.DateDividerDelegate
import app.chat.messages.DeletedMessageDelegate
import app.chat.messages.ForwardedFileDelegate
import app.chat.messages.ForwardedMessageDelegate
import app.chat.messages.ForwardedVideoAdapter
import app.chat.messages.GroupInfoDelegate
import app.chat.messages.LocalAttachmentAdapter
import app.chat.messages.ImageAttachmentAdapter
import app.chat.messages.ImageMessageDelegate
import app.chat.messages.MessageCardDelegate
import app.chat.messages.MessageItemDelegate
import app.chat.messages.PlaybackMessageDelegate
import app.chat.messages.RepliedMessageAdapterDelegate
import app.chat.messages.RepliedVideoAdapter
import app.chat.messages.SavedMessagesInfoAdapter
import app.chat.messages.SystemMessageDelegate
import app.chat.messages.UnreadDividerDelegate
import app.chat.messages.VideoAttachmentDelegate
import com.obvolia.android.ui.videoplayer.PlayerFragment
import moxy.MvpDelegate
import playback.PlaybackRelay

class ChatMessageAdapter(
    messageActionListener: MessageCallbacks,
    chatInfoListener: DialogCallbacks,
    parentDelegate: MvpDelegate<*>,
    onPlayVideoClick: (PlayerFragment.SourceType) -> Unit,
    audioPlaybackRelay: PlaybackRelay,
    playbackSubscriptions: io.reactivex.disposables.CompositeDisposable,
    private val seekToAction: (Int) -> Unit
) : DelegateListAdapter() {

    /**
     * The keys are the view-type numbers the items report, and each of the 27 keys is used once.
     * ChatInfoMessageItem reports 27 to 31, which match the five chat-info delegates registered
     * last.
     */
    init {
        delegates.put(
            1, LinkMessageDelegate(messageActionListener, onPlayVideoClick)
        )
        // parentDelegate goes only to this delegate, and onPlayVideoClick only to the link
        // delegate above.
        delegates.put(
            9, LocalAttachmentAdapter(messageActionListener, parentDelegate)
        )
        delegates.put(
            7, ImageAttachmentAdapter(messageActionListener)
        )
        delegates.put(
            8, AttachmentFileDelegate(messageActionListener)
        )
        delegates.put(
            13, ForwardedMessageDelegate(messageActionListener)
        )
        delegates.put(
            19, ImageMessageDelegate(messageActionListener)
        )
        delegates.put(
            21, ForwardedVideoAdapter(messageActionListener)
        )
        // Keys 33 and 32 get the same playback relay, subscription container and seekToAction.
        delegates.put(
            33,
            PlaybackMessageDelegate(messageActionListener, audioPlaybackRelay, playbackSubscriptions, seekToAction)
        )
        delegates.put(
            20, ForwardedFileDelegate(messageActionListener)
        )
        delegates.put(
            14, MessageItemDelegate(messageActionListener)
        )
        delegates.put(
            23, RepliedMessageAdapterDelegate(messageActionListener)
        )
        delegates.put(
            25, RepliedVideoAdapter(messageActionListener)
        )
        delegates.put(
            24, AttachmentTextMessageDelegate(messageActionListener)
        )
        delegates.put(
            11, SystemMessageDelegate(messageActionListener)
        )
        // The date and unread dividers (10, 12) and the loading and error rows (5, 6) take no
        // callbacks.
        delegates.put(
            10, DateDividerDelegate()
        )
        delegates.put(
            12, UnreadDividerDelegate()
        )
        delegates.put(
            16, DeletedMessageDelegate(messageActionListener)
        )
        delegates.put(
            5, LoadingDelegate()
        )
        delegates.put(
            6, ErrorDelegate()
        )
        delegates.put(
            17, VideoAttachmentDelegate(messageActionListener)
        )
        delegates.put(
            32, AudioMessageAdapterDelegate(messageActionListener, audioPlaybackRelay, playbackSubscriptions, seekToAction)
        )
        delegates.put(
            18, MessageCardDelegate(messageActionListener)
        )
        // PRIVATE gives 30 and SAVED gives 31 in ChatInfoMessageItem.viewType, so these two
        // delegates draw those relations.
        delegates.put(
            30, ChatInfoDelegate2(chatInfoListener)
        )
        delegates.put(
            31, SavedMessagesInfoAdapter(chatInfoListener)
        )
        delegates.put(
            28, GroupInfoDelegate(chatInfoListener)
        )
        delegates.put(
            29, ChatInfoDelegate(chatInfoListener)
        )
        delegates.put(
            27, ChatInfoAdapterDelegate(chatInfoListener)
        )
    }

    /**
     * Message rows use their localId, and UserItemType rows use the hash of userId widened to
     * Long. Every other row falls back to the base adapter's id.
     */
    override fun getItemId(position: Int): Long {
        val item = currentItems[position]
        return when (item) {
            is MessageItem -> item.localId
            is UserItemType -> item.userId.hashCode().toLong()
            else -> super.getItemId(position)
        }
    }
}
